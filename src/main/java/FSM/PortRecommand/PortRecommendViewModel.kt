/*
 * View-model for the recommendation screen that hands each request to the PortRecommendRepository
 * singleton. Results come back through the callback interface passed in, not as return values. It
 * also exposes prList and piList as SingleLiveEvent holders for the recommended items.
 */
package FSM.PortRecommand

import FSM.CoreManagement.ViewModels.BaseViewModel
import FSM.Data.Model.FundCodeList
import FSM.PortRecommand.Models.PiListItem
import FSM.PortRecommand.Models.PortRecommendOrderModel
import FSM.PortRecommand.Models.PrListItem
import FSM.UI.Interface.IReturnAcceptFundRisk
import FSM.UI.Interface.IReturnFBPSetting
import FSM.UI.Interface.IReturnGetPortRecommendInfo
import FSM.UI.Interface.IReturnPortfolio
import FSM.UI.Interface.IReturnSubmitPortRecommend
import FSM.UI.Utility.SingleLiveEvent

import android.content.Context

class PortRecommendViewModel: BaseViewModel() {

    /** 建議組合基金項目列表 */
    var prList: SingleLiveEvent<List<PrListItem>> = SingleLiveEvent()
    var piList: SingleLiveEvent<List<PiListItem>> = SingleLiveEvent()

    fun getPlanRecommendInfo(ires: IReturnGetPortRecommendInfo) =
            PortRecommendRepository.getInstance().getPortRecommandInfo(ires)

    fun getFBPSettingInfo(acct: String?, ires: IReturnFBPSetting) {
        PortRecommendRepository.getInstance().getFBPSetting(acct, ires)
    }

    fun submitPortRecommend(context: Context, portRecommendOrderModel: PortRecommendOrderModel?, callback: IReturnSubmitPortRecommend) {
        PortRecommendRepository.getInstance().submitPortRecommend(context, portRecommendOrderModel, callback)
    }

    /**
     * Passes the account and the chosen fund codes on so the repository can post the risk
     * acceptance.
     */
    fun submitAcceptFundRisk(acct: String?, fundCodeList: FundCodeList, ires: IReturnAcceptFundRisk) {
        PortRecommendRepository.getInstance().submitAcceptFundRisk(acct, fundCodeList, ires)
    }

    fun getPortfolio(acct: String?, fundCodeList: FundCodeList, ires: IReturnPortfolio) {
        PortRecommendRepository.getInstance().getPort(acct, ires)
    }

}
