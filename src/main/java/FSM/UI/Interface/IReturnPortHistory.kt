/*
 * Callback delivering a possibly null TradeTransaction list, or a nullable error.
 */
package FSM.UI.Interface

import FSM.Data.Model.TradeTransaction

interface IReturnPortHistory {
    fun OnSuccess(obj: ArrayList<TradeTransaction>?)
    fun OnFailed(err: String?)
}
