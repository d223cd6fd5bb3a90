/*
 * Callback delivering a FundPlanRecommendInfoModel; failure is signalled without any message.
 */
package FSM.UI.Interface

import FSM.PortRecommand.Models.FundPlanRecommendInfoModel

interface IReturnGetPortRecommendInfo {
    fun OnGetPortRecommendInfoSuccess(obj: FundPlanRecommendInfoModel)
    fun OnFailed()
}
