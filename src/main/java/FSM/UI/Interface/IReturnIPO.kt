/*
 * Callback delivering a non-null IPOModel list, or a nullable error message.
 */
package FSM.UI.Interface

import FSM.Data.Model.IPOModel

interface IReturnIPO {
    fun OnSuccess(ipoList:ArrayList<IPOModel>)
    fun OnFailed(err: String?)
}
