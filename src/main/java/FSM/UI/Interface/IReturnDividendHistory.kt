/*
 * Callback delivering a possibly null DividendReceive list, or a nullable error.
 */
package FSM.UI.Interface

import FSM.Data.Model.DividendReceive

interface IReturnDividendHistory {
    fun OnSuccess(obj: ArrayList<DividendReceive>?)
    fun OnFailed(err: String?)
}
