/*
 * Callback reporting a fund-risk acceptance result, or a nullable error message.
 */
package FSM.UI.Interface

import FSM.PortRecommand.Models.SimpleResult

interface IReturnAcceptFundRisk {
    fun OnAcceptFundRiskSuccess(obj: SimpleResult)
    fun OnFailed(err: String?)
}
