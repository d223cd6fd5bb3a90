/*
 * Callback delivering a non-null ToppickFundModel list, or a nullable error message.
 */
package FSM.UI.Interface

import FSM.Data.Model.ToppickFundModel

interface IReturnToppick {
    fun OnSuccess(toppick: ArrayList<ToppickFundModel>)
    fun OnFailed(err: String?)
}
