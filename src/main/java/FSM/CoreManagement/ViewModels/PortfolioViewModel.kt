/*
 * Forwards portfolio, order, history, holding and simport requests to the PortfolioRepository
 * singleton, handing over the caller's callback interface so that results come back asynchronously
 * through it. Methods that take a fund code normalize it first through reCheckFundCode, which
 * delegates to PortfolioManager. checkRisk compares the current profile with a locally stored fund
 * and may show a non-cancelable dialog whose buttons call AcceptRiskLog or DeclineRiskLog, which
 * then report the choice through Loging. PortfolioManager must already hold a current profile
 * before getPortfolio, getPortRecommend or checkRisk run, because the `!!` calls throw otherwise.
 */
package FSM.CoreManagement.ViewModels

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.AccountProfile
import FSM.Data.Model.OrderTransaction
import FSM.Data.Model.SimportImportModel
import FSM.Repositories.APIservice.PortfolioRepository
import FSM.Repositories.DBservice.DaoRepository
import FSM.UI.Interface.IReturnBasketSubmitInfo
import FSM.UI.Interface.IReturnDividendHistory
import FSM.UI.Interface.IReturnHoldings
import FSM.UI.Interface.IReturnInfoCount
import FSM.UI.Interface.IReturnOrderStatus
import FSM.UI.Interface.IReturnPortHistory
import FSM.UI.Interface.IReturnPortRecommend
import FSM.UI.Interface.IReturnPortfolioInfo
import FSM.UI.Interface.IReturnPreSubmitList
import FSM.UI.Interface.IReturnPreSubmitOrderInfo
import FSM.UI.Interface.IReturnSimpleAction
import FSM.UI.Interface.IReturnSimportData
import FSM.UI.Interface.IReturnSimportDelete
import FSM.UI.Interface.IReturnSimportImport
import FSM.UI.Interface.IReturnSimportRename
import FSM.UI.Interface.IReturnSubmitOrderStatus
import FSM.UI.Interface.IReturnSubmitStatus
import FSM.UI.Interface.IReturnTaxSavingHistory
import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pst.fundsupermart.R
import io.realm.Realm

/**
 * Holds no fields of its own; every call goes through singletons, so separate instances of this
 * view model behave the same.
 */
class PortfolioViewModel : ViewModel() {
    /**
     * The account number comes from the current profile rather than a parameter, so this throws
     * NullPointerException if PortfolioManager has no instance or no current profile.
     */
    fun getPortfolio(ires: IReturnPortfolioInfo) {
        PortfolioRepository.getInstance().getPortfolio(PortfolioManager.getInstance()!!.currentProfile!!.accountNo, ires)
    }

    fun getPortRecommend(ires: IReturnPortRecommend) {
        PortfolioRepository.getInstance().getPortRecommend(PortfolioManager.getInstance()!!.currentProfile!!.accountNo, ires)
    }

    /**
     * Unlike getPortfolio, the account is passed in explicitly, so this works for any account the
     * caller chooses.
     */
    fun getOrderStatus(acctNo : String, ires: IReturnOrderStatus) {
        PortfolioRepository.getInstance().listOrderStatus(acctNo, ires)
    }

    fun cancelOrder(acctNo : String, orderNo : String, ires: IReturnSubmitStatus) {
        PortfolioRepository.getInstance().cancelOrder(acctNo, orderNo, ires)
    }

    fun cancelBasket(acctNo : String, basketNo : String, ires: IReturnSimpleAction) {
        PortfolioRepository.getInstance().cancelBasket(acctNo, basketNo, ires)
    }

    fun getInfoCount( acctNo : String, ires: IReturnInfoCount) {
        PortfolioRepository.getInstance().getInfoCount(acctNo, ires)
    }

    /**
     * The whole basket is handed over in one call; the result arrives on ires.
     */
    fun submitOrder(transactionOrder: ArrayList<OrderTransaction>, ires: IReturnSubmitOrderStatus) {
        PortfolioRepository.getInstance().submitOrder(transactionOrder, ires)

    }

    /**
     * Called by the risk dialog handlers with true on accept and false on decline; the fund code
     * is normalized before it reaches the repository.
     */
    fun Loging(isAccept : Boolean, fundCode : String, txType : Int, ires: IReturnSubmitStatus) {
        PortfolioRepository.getInstance().Loging(isAccept, fundCode.reCheckFundCode(), txType, ires)
    }

    fun getPresubmitOrderInfo(acct: String, fundCode: String, transactionId : Int,  ires: IReturnPreSubmitOrderInfo) {
        PortfolioRepository.getInstance().getPresubmitOrderInfo(acct, fundCode.reCheckFundCode(), transactionId, ires)
    }

    /**
     * A null acctNo is passed through unchanged, as it is in checkSubmitWarning.
     */
    fun updateBasketSubmitInfo(orderBasket : ArrayList<OrderTransaction>, acctNo : String?, ires: IReturnPreSubmitList) {
        PortfolioRepository.getInstance().updateBasketSubmitInfo(orderBasket, acctNo, ires)
    }

    fun checkSubmitWarning(orderBasket : ArrayList<OrderTransaction>?, acctNo : String?, ires: IReturnBasketSubmitInfo) {
        PortfolioRepository.getInstance().checkSubmitWarning(orderBasket, acctNo,ires)
    }

    fun getPortHistory(acctNo: String, ires: IReturnPortHistory) {
        PortfolioRepository.getInstance().getOrderHistory(acctNo,ires)
    }

    /**
     * Fund-scoped variant of getPortHistory that calls getTransaction with the normalized code
     * instead of getOrderHistory.
     */
    fun getPortHistoryPrivate(acctNo: String, fundCode: String, ires: IReturnPortHistory) {
        PortfolioRepository.getInstance().getTransaction(acctNo, fundCode.reCheckFundCode(),ires)
    }

    fun getDividendHistory(acctNo: String, ires: IReturnDividendHistory) {
        PortfolioRepository.getInstance().getDividendHistory(acctNo,ires)
    }

    fun getDividendPrivateHistory(acctNo: String, fundCode: String, ires: IReturnDividendHistory) {
        PortfolioRepository.getInstance().getDividendPrivateHistory(acctNo, fundCode.reCheckFundCode(),ires)
    }

    fun getTaxSavingHistory(accNo : String, ires : IReturnTaxSavingHistory) {
        PortfolioRepository.getInstance().getLtfRmfTransactions(accNo, ires)
    }

    fun getPortHoldings(acctNo : String, fundCode: String, ires: IReturnHoldings) {
        PortfolioRepository.getInstance().getHoldings(acctNo, fundCode.reCheckFundCode(), ires)
    }

    /**
     * Simport calls are keyed by an integer portNo rather than an account number, and their fund
     * codes are passed as given, not run through reCheckFundCode.
     */
    fun getSimport(portNo : Int, ires: IReturnSimportData) {
        PortfolioRepository.getInstance().getSimportOrder(portNo, ires)
    }

    fun getSimportHoldings(portNo : Int, fcode : String, ires: IReturnSimportData) {
        PortfolioRepository.getInstance().getSimportHoldings(portNo,fcode, ires)
    }

    fun cancelSimportOrder(portNo : Int, ires: IReturnSimportData) {
        PortfolioRepository.getInstance().cancelGetSimportOrder(portNo, ires)
    }

    fun getSimportHistory(portNo : Int, fund_id : String,  ires : IReturnSimportData) {
        PortfolioRepository.getInstance().getSimportHistory(portNo,fund_id, ires)
    }

    fun renameSimport(portNo : Int, newName : String, ires : IReturnSimportRename ) {
        PortfolioRepository.getInstance().reNameSimport(portNo, newName,ires)
    }

    fun deleteSimport(portNo : Int, fcode : String, orderNo:Int, delFlag : String, ires : IReturnSimportDelete) {
        PortfolioRepository.getInstance().deleteSimport(portNo, fcode, orderNo, delFlag, ires)
    }

    fun importSimport(objSimportImport : SimportImportModel, ires : IReturnSimportImport) {
        PortfolioRepository.getInstance().importSimport(objSimportImport, ires)
    }

    /**
     * Member extension, so it can be called only within this view model's scope; it is the single
     * place where fund codes are normalized.
     */
    fun String.reCheckFundCode(): String {
       return PortfolioManager.getInstance()!!.checkSymFundCode(this)

    }

    /**
     * The fund is looked up by name in the default Realm, so a fund not stored locally ends this
     * call with a NullPointerException after the Realm is closed.
     */
    fun checkRisk(activity: Activity, fromPage: Char, activedFundName: String) {
        val daoRepository = DaoRepository()
        val profile: AccountProfile = PortfolioManager.getInstance()!!.currentProfile!!
        val r = Realm.getDefaultInstance()
        val investorRiskLevel: Int = profile.acceptRiskLevel
        // The fund must exist locally under this name, or this throws before any dialog appears.
        val fund = daoRepository.getFund(r, activedFundName, false) ?: run { r.close(); throw NullPointerException() }
        // Starts as whether the fund carries forex risk; for a forex fund both flags become true
        // only when the profile has not accepted forex risk, so an accepting profile gets neither
        // a forex warning nor a forex section.
        var fundForexSymbol = fund.hasForexRisk()
        var showRiskWarningPopup = false
        if (fund.hasForexRisk()) {
            showRiskWarningPopup = !profile.acceptRiskForex
            fundForexSymbol = !profile.acceptRiskForex
        }
        // A lower investor level than fund risk forces the popup, e.g. level 3 against risk 5
        // gives true, while level 5 against risk 5 gives false.
        val isAcctRisk: Boolean = if (investorRiskLevel < fund.risk) {
            showRiskWarningPopup = true
            true
        } else {
            false
        }
        // When no warning is needed nothing is shown and neither log handler runs.
        if (showRiskWarningPopup) {
            showRiskAlertDialog(activity, fromPage, activedFundName, fundForexSymbol, isAcctRisk, this::AcceptRiskLog, this::DeclineRiskLog)
        }
        // The dialog does not block, so the Realm closes right after show(); the button handlers
        // never use it.
        r.close()
    }

    /**
     * Both callbacks receive the same activity, fromPage and fund name that were passed here, so
     * they can log the choice against the right page and fund.
     */
    fun showRiskAlertDialog(
            activity: Activity,
            fromPage: Char,
            activedFundName: String,
            isForexRisk: Boolean = false,
            isAcctRisk: Boolean = false,
            positiveFnc: (Activity, Char, String)->Unit,
            negativeFnc: (Activity, Char, String)->Unit
    ) {
        // load id from xml
        val layout = LayoutInflater.from(activity).inflate(R.layout.risk_warning,null,false) as LinearLayout
        val lblRiskDesc = layout.findViewById<TextView>(R.id.tvRiskLvText)
        // The risk description text is set on every call, whichever warning sections are shown.
        lblRiskDesc.text = PortfolioManager.getInstance()!!.textRisk
        // Thai and English account-risk blocks are switched on together; otherwise they keep the
        // visibility the layout gives them.
        if(isAcctRisk){
            layout.findViewById<LinearLayout>(R.id.loWarnningRiskTH).visibility = View.VISIBLE
            layout.findViewById<LinearLayout>(R.id.loWarnningRiskEN).visibility = View.VISIBLE
        }

        if(isForexRisk){
            layout.findViewById<LinearLayout>(R.id.loWarnningForexTH).visibility = View.VISIBLE
            layout.findViewById<LinearLayout>(R.id.loWarnningForexEn).visibility = View.VISIBLE
        }
        // Not cancelable, so the user must pick a button: accepting logs and dismisses the dialog,
        // declining logs and finishes the activity.
        MaterialAlertDialogBuilder(activity)
            .setView(layout)
            .setCancelable(false)
            .setPositiveButton(
                activity.resources.getString(R.string.accept),
                DialogInterface.OnClickListener { dialog, which ->
                    positiveFnc(activity, fromPage, activedFundName)
                    // Restore Page
                    dialog.dismiss()
                })
            .setNegativeButton(
                activity.resources.getString(R.string.decline),
                DialogInterface.OnClickListener { dialog, which ->
                    negativeFnc(activity, fromPage, activedFundName)
                    // Quit ALL
                    activity.finish()
                }
            ).show()
    }

    /**
     * The activity is cast to IReturnSubmitStatus, so an activity that does not implement it
     * throws ClassCastException here; fundCode receives the fund name from checkRisk, which Loging
     * then normalizes.
     */
    open fun AcceptRiskLog(activity: Activity, fromPage: Char, fundCode: String) {
        Loging(true, fundCode, getTxTypeForLoging(fromPage), activity as IReturnSubmitStatus)
    }

    /**
     * Besides logging the refusal, this dismisses the PortfolioManager loading dialog, which the
     * accept path leaves alone.
     */
    open fun DeclineRiskLog(activity: Activity, fromPage: Char, fundCode: String) {
        Loging(false, fundCode, getTxTypeForLoging(fromPage), activity as IReturnSubmitStatus)
        PortfolioManager.getInstance()!!.dismissLoadingDialog()
    }

    /**
     * Only ARG_TRADE_SWITCH maps to transactionActionSwitchIn; every other fromPage value falls
     * back to transactionActionBuy.
     */
    fun getTxTypeForLoging(fromPage: Char): Int {
        var transactionType: Int = AppContext.transactionActionBuy
        when(fromPage) {
            AppContext.ARG_TRADE_SWITCH -> transactionType = AppContext.transactionActionSwitchIn
        }
        return transactionType
    }
}
