/*
 * Callback delivering a non-null DividendModel list, or a nullable error message.
 */
package FSM.UI.Interface

import FSM.Data.Model.DividendModel

interface IReturnHistoryDividend {
    fun OnSuccessResponse(obj: ArrayList<DividendModel>)
    fun OnFailed(err: String?)
}
