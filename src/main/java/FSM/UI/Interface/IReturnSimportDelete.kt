/*
 * Callback delivering the SimportResponseModel after a delete, or a nullable error.
 */
package FSM.UI.Interface

import FSM.Data.Model.SimportResponseModel

interface IReturnSimportDelete {
    fun OnDeleteSuccess(objSimportDelete: SimportResponseModel)
    fun OnFailed(err: String?)
}
