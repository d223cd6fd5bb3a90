/*
 * Callback delivering a SimportResponseModel for a data request, or a nullable error.
 */
package FSM.UI.Interface

import FSM.Data.Model.SimportResponseModel

interface IReturnSimportData {
    fun OnSuccess(objSimport: SimportResponseModel)
    fun OnFailed(err: String?)
}
