/*
 * Gives screens one entry point for fund plan work: it holds the plan being edited in LiveData and
 * passes each network request on to one of two singleton repositories. Plan, fund, history,
 * submit, cancel and rename calls go to FBPRepository. Setting, portfolio and recommended-order
 * calls go to PortRecommendRepository. Results come back on the caller's interface, not through
 * LiveData.
 */
package FSM.FBP

import FSM.CoreManagement.ViewModels.BaseViewModel
import FSM.FBP.Models.FBPCancelModel
import FSM.FBP.Models.FBPModel
import FSM.FBP.Models.FBPRenameModel
import FSM.PortRecommand.Models.PortRecommendOrderModel
import FSM.PortRecommand.PortRecommendRepository
import FSM.UI.Interface.IReturnFBP
import FSM.UI.Interface.IReturnFBPFunds
import FSM.UI.Interface.IReturnFBPHistory
import FSM.UI.Interface.IReturnFBPRename
import FSM.UI.Interface.IReturnFBPSetting
import FSM.UI.Interface.IReturnPortfolio
import FSM.UI.Interface.IReturnSimpleServerResult
import FSM.UI.Interface.IReturnSubmitPortRecommend
import FSM.UI.Utility.NetworkStatus

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class FBPViewModel : BaseViewModel() {
    val statusLiveData = MutableLiveData<NetworkStatus>()
    /**
     * The field is public and mutable. Screens should observe the read-only getFBPModel() and
     * write only through setFBPModel.
     */
    var fbpModel = MutableLiveData<FBPModel>()
    fun getFBPModel(): LiveData<FBPModel> = fbpModel

    /**
     * LiveData.setValue must run on the main thread. Observers of getFBPModel() are notified with
     * the new model.
     */
    fun setFBPModel(fbpModel: FBPModel) {
        this.fbpModel.value = fbpModel
    }

    fun getFBP(custCode: String, ires: IReturnFBP) {
        FBPRepository.getInstance().getFBP(custCode, ires)
    }

    /**
     * Even though the name says FBP, this request is served by PortRecommendRepository.
     */
    fun getFBPSettingInfo(acct: String?, ires: IReturnFBPSetting) {
        PortRecommendRepository.getInstance().getFBPSetting(acct, ires)
    }

    fun submitPortRecommend(
        context: Context,
        portRecommendOrderModel: PortRecommendOrderModel?,
        callback: IReturnSubmitPortRecommend
    ) {
        PortRecommendRepository.getInstance().submitPortRecommend(
            context,
            portRecommendOrderModel, callback
        )
    }

    fun getPortfolio(acct: String?, ires: IReturnPortfolio) {
        PortRecommendRepository.getInstance().getPort(acct, ires)
    }

    fun getFBPFund(ires: IReturnFBPFunds) {
        FBPRepository.getInstance().getFBPFund(ires)
    }

    fun fbpSubmit(fbpModel: FBPModel, ires: IReturnSimpleServerResult) {
        FBPRepository.getInstance().fbpSubmit(fbpModel, ires)
    }

    fun fbpCancel(fbpCancelModel: FBPCancelModel, ires: IReturnSimpleServerResult) {
        FBPRepository.getInstance().fbpCancel(fbpCancelModel, ires)
    }

    /**
     * The account string is passed on as the customer code of the history request.
     */
    fun getFBPHistory(acct: String, ires: IReturnFBPHistory) {
        FBPRepository.getInstance().getFBPHistoryByCust(acct, ires)
    }

    fun renameFBP(fbpRenameModel: FBPRenameModel, ires: IReturnFBPRename) {
        FBPRepository.getInstance().fbpRename(fbpRenameModel, ires)
    }

    /**
     * Adds up the amount of every item in the current plan. For example, items of 100.0 and 250.5
     * give 350.5, and an empty list gives 0.0. It throws if no model has been set or if its items
     * list is null.
     */
    fun getPlanAmount(): Double {
        return this.fbpModel.value?.items!!.sumOf { it.amount }
    }
}
