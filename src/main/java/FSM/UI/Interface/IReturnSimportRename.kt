/*
 * Callback delivering the SimportResponseModel after a rename, or a nullable error.
 */
package FSM.UI.Interface

import FSM.Data.Model.SimportResponseModel

interface IReturnSimportRename {
    fun OnSuccess(objSimportRename: SimportResponseModel)
    fun OnFailed(err: String?)
}
