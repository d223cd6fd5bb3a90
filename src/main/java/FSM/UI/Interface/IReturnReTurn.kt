/*
 * Callback delivering a non-null ReturnModel list, or a nullable error message.
 */
package FSM.UI.Interface

import FSM.Data.Model.ReturnModel

interface IReturnReTurn {
    fun OnSuccess(listAllNav: ArrayList<ReturnModel>)
    fun OnFailed(err: String?)
}
