/*
 * Thin view-model that holds no state and hands each request to the shared PortRecommendRepository
 * singleton. Each method also passes on the caller's callback, so results come back through that
 * interface rather than as return values. getPlanRecommendInfo returns whatever the repository
 * call returns, while the other three return nothing.
 */
package FSM.PortRecommand

import FSM.CoreManagement.ViewModels.BaseViewModel
import FSM.PortRecommand.Models.PortRecommendOrderModel
import FSM.UI.Interface.IReturnFBPSetting
import FSM.UI.Interface.IReturnGetPortRecommendInfo
import FSM.UI.Interface.IReturnPortfolio
import FSM.UI.Interface.IReturnSubmitPortRecommend

import android.content.Context

class FundPlanRecommendViewModel: BaseViewModel() {

    fun getPlanRecommendInfo(ires: IReturnGetPortRecommendInfo) =
            PortRecommendRepository.getInstance().getPortRecommandInfo(ires)

    /**
     * acct is passed on unchecked, null included.
     */
    fun getFBPSettingInfo(acct: String?, ires: IReturnFBPSetting) {
        PortRecommendRepository.getInstance().getFBPSetting(acct, ires)
    }

    fun submitPortRecommend(context: Context, portRecommendOrderModel: PortRecommendOrderModel?, callback: IReturnSubmitPortRecommend) {
        PortRecommendRepository.getInstance().submitPortRecommend(context, portRecommendOrderModel, callback)
    }

    fun getPortfolio(acct: String?, ires: IReturnPortfolio) {
        PortRecommendRepository.getInstance().getPort(acct, ires)
    }

}
