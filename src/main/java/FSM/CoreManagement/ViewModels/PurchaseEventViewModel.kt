/*
 * Holds one-shot observable values that trade fragments share to coordinate a fund purchase, sale
 * or switch, as well as the proposal order flow. Fragments write through the setter methods, each
 * of which pushes a value into one or two SingleLiveEvents, and other fragments observe those
 * events. The active trade tab starts as buy, and updateContinueButton combines it with two plain
 * Boolean flags and the switching amount to decide whether the continue button is enabled.
 * clearAllValue and initProposalEventValue reset the purchase and proposal groups separately, so
 * callers invoke whichever matches the flow being restarted.
 */
package FSM.CoreManagement.ViewModels

import FSM.CoreManagement.Resource.AppContext
import FSM.Data.Model.PmoneyBalanceModel
import FSM.Data.Model.PreSubmitOrderInfo
import FSM.Data.Model.ProposalOrder
import FSM.UI.Fragments.FundPurchaseFragment
import FSM.UI.Utility.SingleLiveEvent

import androidx.lifecycle.ViewModel

import java.util.Date

class PurchaseEventViewModel : ViewModel() {

    /**************************** from any fragment to purchase fund fragment *******************************/
    // set select fund all to init or not
    val directTradeSearch = SingleLiveEvent<Boolean?>()
    /**************************** from any fragment to tab host fragment *******************************/
    // tab trade number
    var tradeBadgeNo = SingleLiveEvent<Int?>()
    /**************************** from any fragment to submit order  fragment *******************************/
    var isPurchaseFinish = SingleLiveEvent<Boolean?>()
    var isRedirectToTrade = SingleLiveEvent<Boolean?>()
    /**************************** from purchase fund fragment to any fragment *******************************/
    // pmonney Balance Model
    var pmoneyBalanceModel = SingleLiveEvent<PmoneyBalanceModel?>()
    // enable submit button
    val isEnableBtn = SingleLiveEvent<Boolean?>()
    // set payment method selected
    val isSetPaymentMethod = SingleLiveEvent<Boolean?>()
    // set switch out fund
    val isSetSwitchOutFund = SingleLiveEvent<Boolean?>()
    // add fund result
    val paymentMethod = SingleLiveEvent<String?>()
    // add fund result
    val paymentMethodType = SingleLiveEvent<String?>()
    var orderDate = SingleLiveEvent<String?>()
    val pmoneyAcctNo = SingleLiveEvent<String?>()
    // tab active
    var localActiveTradeTypeTab = SingleLiveEvent<Char?>()
    // pmoneyIsInitSet
    val pmoneyIsInitSet = SingleLiveEvent<Boolean?>()
    val switchInFund = SingleLiveEvent<PreSubmitOrderInfo?>()
    val switchOutFund = SingleLiveEvent<PreSubmitOrderInfo?>()
    val isSetFundSelected = SingleLiveEvent<Boolean?>()
    val isSetSwitchInFund = SingleLiveEvent<Boolean?>()
    val switchingFundValue = SingleLiveEvent<Double?>()
    var unitTypeValue = SingleLiveEvent<String?>()
    /**
     * Plain char, not observable, and written only by setFundSelected, so it holds the tab of the
     * last fund selection rather than the live tab in localActiveTradeTypeTab.
     */
    var activedTab = ' '
    // acknowlage warning
    var acknowlageWarning = SingleLiveEvent<Boolean?>()
    val proposalOrder = SingleLiveEvent<ProposalOrder?>()
    // proposal auto buy payment
    val proposalBuyPayment = SingleLiveEvent<String?>()
    // proposal auto sell payment
    val proposalSellPayment = SingleLiveEvent<String?>()
    // proposal auto buy payment type
    val proposalBuyPaymentType = SingleLiveEvent<String?>()
    // proposal auto sell payment type
    val proposalSellPaymentType = SingleLiveEvent<String?>()
    // proposal order date
    val proposalOrderDate = SingleLiveEvent<Date?>()
    // proposal clearing fee
    val proposalClearingFee = SingleLiveEvent<Int?>()
    // proposal switch out
    val proposalSwitchOut = SingleLiveEvent<FundPurchaseFragment?>()

    /**
     * Two halves of the continue-button condition, set directly by callers; updateContinueButton
     * requires both to be true whatever the tab.
     */
    var isPairControlCtnBtnFirst: Boolean = false
    var isPairControlCtnBtnSecond: Boolean = false

    /**
     * Starting on the buy tab puts updateContinueButton in its buy/sell branch until another tab
     * value is pushed.
     */
    init {
        this.localActiveTradeTypeTab.setValue(AppContext.ARG_TRADE_BUY)

    }

    fun setProposalOrderSwitch(flagment: FundPurchaseFragment) {
        this.proposalSwitchOut.setValue(flagment)
    }

    /**
     * Finish is emitted before redirect, so an observer of isPurchaseFinish that reads
     * isRedirectToTrade at that moment still sees the previous redirect value.
     */
    fun setPurchaseFinish(isPurchaseFinish: Boolean, isRedirectToTrade: Boolean) {
        this.isPurchaseFinish.setValue(isPurchaseFinish)
        this.isRedirectToTrade.setValue(isRedirectToTrade)
    }

    fun setEnableSubmitButton(flg: Boolean) {
        this.isEnableBtn.setValue(flg)
    }

    fun setPaymentMethodSelected(flg: Boolean) {
        this.isSetPaymentMethod.setValue(flg)
    }

    /**
     * The tab is stored before the event fires, so observers of isSetFundSelected that read
     * activedTab get the new tab.
     */
    fun setFundSelected(flg: Boolean, selectedTab: Char) {
        this.activedTab = selectedTab
        this.isSetFundSelected.setValue(flg)
    }

    fun setPaymentMethodValue(value: String) {
        this.paymentMethod.setValue(value)
    }

    fun setPaymentMethodType(value: String) {
        this.paymentMethodType.setValue(value)
    }

    fun setOrderDate(value: String) {
        this.orderDate.setValue(value)
    }

    fun setSwitchInFund(flg: Boolean) {
        this.isSetSwitchInFund.setValue(flg)
    }

    fun setSwitchOutFund(flg: Boolean) {
        this.isSetSwitchOutFund.setValue(flg)
    }

    fun setSwitchInFundValue(presutmitInfo: PreSubmitOrderInfo) {
        this.switchInFund.setValue(presutmitInfo)
    }

    fun setSwitchOutFundValue(presutmitInfo: PreSubmitOrderInfo) {
        this.switchOutFund.setValue(presutmitInfo)
    }

    fun setSwitchingValue(switchingValue: Double?) {
        this.switchingFundValue.setValue(switchingValue)
    }

    fun setUnitTypeValue(value: String) {
        this.unitTypeValue.setValue(value)
    }

    fun setAcknowlageWarning(value: Boolean) {
        this.acknowlageWarning.setValue(value)
    }

    /**
     * The init flag is pushed first, so an observer reacting to pmoneyAcctNo can tell whether this
     * account came from initial setup; isInit defaults to false.
     */
    fun setPmoneyAccount(value: String, isInit: Boolean = false) {
        this.pmoneyIsInitSet.value = isInit
        this.pmoneyAcctNo.setValue(value)
    }

    fun setTradeBadgeNo(number: Int) {
        this.tradeBadgeNo.setValue(number)
    }

    /**************************** from purchase fund fragment to any fragment *******************************/
    fun setPMoneyBalance(pmoneyBalance: PmoneyBalanceModel?) {
        this.pmoneyBalanceModel.setValue(pmoneyBalance)
    }

    // set select fund for direct tab trade to purchase fund fragment all to init or not
    fun setDirectToTradeSearch(flg: Boolean) {
        this.directTradeSearch.setValue(flg)
    }

    /**
     * Resets only the purchase form fields; payment type, unit type, the pmoney account and the
     * tab keep their values. The warning flag goes back to true, not false.
     */
    fun clearAllValue() {
        this.isEnableBtn.setValue(false)
        this.isSetFundSelected.setValue(false)
        this.paymentMethod.setValue("")
        this.orderDate.setValue("")
        this.isSetSwitchInFund.setValue(false)
        this.isSetSwitchOutFund.setValue(false)
        // Zero makes updateContinueButton return false on tabs other than buy and sell until a new
        // amount is set.
        this.switchingFundValue.setValue(0.0)
        this.acknowlageWarning.setValue(true)
    }

    /**
     * Clears the proposal payment and date values; the clearing fee resets to 0 rather than null.
     */
    fun initProposalEventValue() {
        this.proposalBuyPayment.setValue(null)
        this.proposalSellPayment.setValue(null)
        this.proposalBuyPaymentType.setValue(null)
        this.proposalSellPaymentType.value = null
        this.proposalOrderDate.setValue(null)
        this.proposalClearingFee.setValue(0)
    }

    /**
     * Example: on the buy tab with both flags true the result is true; on any other tab with both
     * flags true, the result is false when switchingFundValue is 0.0 and true when it is 1500.0.
     */
    fun updateContinueButton(): Boolean {
        if (localActiveTradeTypeTab.value == AppContext.ARG_TRADE_BUY || localActiveTradeTypeTab.value == AppContext.ARG_TRADE_SELL) {
            return isPairControlCtnBtnFirst && isPairControlCtnBtnSecond
        } else {
            // switching also needs a non-zero switching value
            return isPairControlCtnBtnFirst && isPairControlCtnBtnSecond && switchingFundValue.value != 0.0
        }
    }
}
