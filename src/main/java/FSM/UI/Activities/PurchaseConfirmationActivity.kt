/*
 * Shows the confirmation screen for a fund buy, sell or switch order, then builds OrderTransaction
 * objects from the basket and submits them through PortfolioViewModel. onCreate reads the trade
 * type from purchaseEvent and the intent extras. For buy and sell, each onResume reloads the
 * basket from the MMFManager keeper, asks for estimated investment dates and runs a warning check.
 * For a switch, the basket is built once from the two switch funds. Results arrive through the
 * OnSuccess overloads and OnFailed, which share basketItemList, basketDependOnEstDate (the
 * adapter's list) and the loading dialog. Account switching is disabled while the screen is
 * visible.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.CoreManagement.ViewModels.PmoneyViewModel
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.Data.Model.ATSPaymentOption
import FSM.Data.Model.BasketEstModel
import FSM.Data.Model.BasketSubmitInfo
import FSM.Data.Model.FundBasketModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.KeeperPurchaseModel
import FSM.Data.Model.OrderTransaction
import FSM.Data.Model.PreSubmitOrderInfo
import FSM.Data.Model.SubmitOrderStatusModel
import FSM.UI.Adapters.EstDateItemAdapter
import FSM.UI.Interface.IReturnBasketSubmitInfo
import FSM.UI.Interface.IReturnPreSubmitList
import FSM.UI.Interface.IReturnSubmitOrderStatus
import FSM.UI.Utility.ActionbarHandler
import FSM.UI.Utility.Format

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import dagger.android.support.DaggerAppCompatActivity

import io.realm.Realm

import kotlinx.android.synthetic.main.activity_confirmation_purchase.*

import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject

open class PurchaseConfirmationActivity : DaggerAppCompatActivity(), IReturnSubmitOrderStatus,
    IReturnPreSubmitList, IReturnBasketSubmitInfo {

    /**
     * Recreated by every setUI call; the estimated-date callback notifies it, so setUI must have
     * run first.
     */
    lateinit var _adapter: EstDateItemAdapter
    @Inject lateinit var purchaseEvent: PurchaseEventViewModel
    @Inject lateinit var portfolio: PortfolioViewModel
    @Inject lateinit var fundViewModel: FundViewModel
    @Inject lateinit var pmoney: PmoneyViewModel
    @Inject lateinit var loginVM: LoginViewModel
    /**
     * Payment label taken from the intent for buy and sell; it stays null for a switch.
     */
    var _paymentMethod: String? = null
    var paymentMethodType: String? = null
    lateinit var realm: Realm
     var typePurchase = ""
     var labelPaymentMethod = ""
     var orderDate = ""
     var sumCost = 0.0
     /**
      * Trade tab character; it stays buy until setData overwrites it from purchaseEvent.
      */
     var cType: Char = AppContext.ARG_TRADE_BUY
     /**
      * Funds being ordered, refilled by getKeepedPort for buy and sell, or by convertToDataObj for
      * a switch.
      */
     var basketItemList: ArrayList<FundBasketModel>? = ArrayList<FundBasketModel>()
     /**
      * Basket items grouped by estimated investment date; this is the list EstDateItemAdapter
      * displays.
      */
     var basketDependOnEstDate = ArrayList<BasketEstModel>()
    /**
     * The list submitOrder sends; it is rebuilt on each onResume.
     */
    var ordTransactionList = ArrayList<OrderTransaction>()
    var txType = -1
    /**
     * Fee from the intent, for buy only; 0 means no fee is shown.
     */
    var feeValue = 0
    lateinit var switchInFund: PreSubmitOrderInfo
    lateinit var switchOutFund: PreSubmitOrderInfo
    /**
     * Formatted amount text; convertToDataObj strips commas, so "1,250.50" becomes 1250.5.
     */
    var switchingValue = "0.00"
    var unitTypeValue = ""
    private val strDate= listOf("2020-06-05","2020-06-14")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirmation_purchase)
        // Opened here and closed in onDestroy; every fundViewModel lookup uses it.
        realm = Realm.getDefaultInstance()
        // Sets cType and reads the extras, which onResume depends on.
        setData()
        setWidgetListener()
    }

    override fun onResume() {
        super.onResume()
        PortfolioManager.instance!!.enableSwitchAccount = false
        // A switch has cType ARG_TRADE_SWITCH, so it skips the reload; its basket was built in
        // setData.
        if (cType == AppContext.ARG_TRADE_BUY || cType == AppContext.ARG_TRADE_SELL){
            doUpdateInvestmentDate()
            checkSubmitWarning()
        }

        // getKeepedPort has just refilled basketItemList, so the submitted list matches the
        // reloaded basket and gets fresh timestamps.
        ordTransactionList.clear()
        ordTransactionList.addAll(buildTransactionData())
        setUI()
    }

    override fun onStop() {
        super.onStop()
        PortfolioManager.instance!!.enableSwitchAccount = true
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    private fun checkSubmitWarning() {

        // Builds a new list because ordTransactionList is refilled only after this call returns in
        // onResume.
        portfolio.checkSubmitWarning(buildTransactionData(),PortfolioManager.instance!!.currentProfile!!.accountNo,this)

    }

    private fun doUpdateInvestmentDate() {

        getKeepedPort(getTransactionTypeInt())
    }

    /**
     * Maps the trade character to an action int; any other character, such as ARG_TRADE_SWITCH,
     * gives -1.
     */
    private fun getTransactionTypeInt(): Int {
        var type = -1
        when (cType) {
            AppContext.ARG_TRADE_BUY -> type = AppContext.transactionActionBuy
            AppContext.ARG_TRADE_SELL -> type = AppContext.transactionActionSell
            AppContext.ARG_TRADE_SWITCH_IN -> type = AppContext.transactionActionSwitchIn
            AppContext.ARG_TRADE_SWITCH_OUT -> type = AppContext.transactionActionSwitchOut
        }
        return type
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {

                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setData() {

        PortfolioManager.instance!!.enableSwitchAccount = false

        // Throws if the tab LiveData holds no value.
        cType = purchaseEvent.localActiveTradeTypeTab.value!!

        when (cType) {
            AppContext.ARG_TRADE_BUY -> {
                typePurchase = resources.getString(R.string.buy)
                labelPaymentMethod = resources.getString(R.string.payment_method_pay)
                loTotalCost.visibility = View.VISIBLE
                loCbConfirmCondition.visibility = View.VISIBLE
                // Stays disabled until the confirm checkbox is ticked; sell hides the checkbox, so
                // its button starts enabled.
                btnSubmitOrder.isEnabled = false
                initialDataFromParam()
                feeValue = intent.getIntExtra(AppContext.ARG_PAYMENT_FEE, 0)
            }
            AppContext.ARG_TRADE_SELL -> {

                typePurchase = resources.getString(R.string.sell)
                labelPaymentMethod = resources.getString(R.string.payment_method_receive)
                loTotalCost.visibility = View.GONE
                loCbConfirmCondition.visibility = View.GONE
                btnSubmitOrder.isEnabled = true

                initialDataFromParam()
            }
            // No purchase or payment labels are set, because the switch branch of setUI never
            // shows them.
            AppContext.ARG_TRADE_SWITCH -> {
                loTotalCost.visibility = View.GONE
                loCbConfirmCondition.visibility = View.VISIBLE
                btnSubmitOrder.isEnabled = false
                initialSwitchDataFromParam()
            }
        }
    }

    private fun initialDataFromParam() {

        // The order date extra is required, and a missing one throws; an empty string later leaves
        // order dates null.
        orderDate = intent.getStringExtra(AppContext.ARG_ORDER_DATE)!!
        _paymentMethod = intent.getStringExtra(AppContext.ARG_PAYMENT_OPTIONAL)
        paymentMethodType = intent.getStringExtra(AppContext.ARG_PAYMENT_TYPE)
    }

    private fun initialSwitchDataFromParam() {

        // All four switch extras are required, and a missing one throws.
        switchInFund = intent.getParcelableExtra(AppContext.ARG_SWITCH_IN_FUND)!!
        switchOutFund = intent.getParcelableExtra(AppContext.ARG_SWITCH_OUT_FUND)!!
        switchingValue = intent.getStringExtra(AppContext.ARG_SWITCHING_VALUE)!!
        unitTypeValue = intent.getStringExtra(AppContext.ARG_UNITTYPE_VALUE)!!
        // Must run after the reads, because it uses the switch funds, switchingValue and
        // unitTypeValue.
        convertToDataObj()
    }

    /**
     * Converts each basket item into an OrderTransaction. If an ATS option resolves, buy orders
     * get "ATS" and other types get PAY_IN_PAYMENT; otherwise only the pay-in label is mapped to
     * PAY_IN_PAYMENT. This differs from the overload that takes a list.
     */
    private fun buildTransactionData(): ArrayList<OrderTransaction> {

        var transactionGroup = ArrayList<OrderTransaction>()

        for (fund in this.basketItemList!!) {

            val txType = fund.txType
            val orderDate = orderDate
            val refNo = null
            val fundCode = fund.fundObj.code
            // Buy orders use price and other types use sPrice, e.g. a buy priced 1000 gives value
            // 1000 and a sell with sPrice 500 gives 500.
            var value = if (fund.txType == AppContext.transactionActionBuy) fund.price else fund.sPrice
            val units = fund.sUnit
            val unitPrice = 0.0
            var paymentMthod = _paymentMethod

            val paymentOption = getATSOptionInfo(paymentMethodType, _paymentMethod)
            if (paymentOption != null) {

                if (fund.txType == AppContext.transactionActionBuy) paymentMthod = "ATS"
                else paymentMthod = PortfolioManager.PAY_IN_PAYMENT
            } else {
                if (paymentMthod == resources.getString(R.string.pay_in)){
                    paymentMthod = PortfolioManager.PAY_IN_PAYMENT
                }
            }

            var order = OrderTransaction()

            // SimpleDateFormat.parse throws ParseException when orderDate does not match
            // dateSlashTimeFormat.
            val df = SimpleDateFormat(Format.dateSlashTimeFormat)
            var odDate: Date? = null
            if (orderDate != "") {

                odDate = df.parse(orderDate)
            }
            order.txType = txType
            order.transactionType = "$txType"
            order.fundCode = fundCode
            order.unitPrice = unitPrice
            order.units = units
            order.value = value
            order.internalId = 0L
            order.timestamp = Date()
            order.orderDate = odDate
            order.refNo = refNo
            order.paymentMethod = paymentMthod
            order.paymentOption = paymentOption

            transactionGroup.add(order)
        }

        return transactionGroup
    }

    private fun getATSOptionInfo(pType: String?, selectedMethod: String?): ATSPaymentOption? {

        return PortfolioManager.instance!!.getATSPaymentOption(pType, selectedMethod)
    }

    private fun setUI() {

        setupActionbar()

        var accountNo = PortfolioManager.instance!!.currentProfile!!.accountNo
        var noSet = PortfolioManager.instance!!.signinDataModel!!.profiles!![0].accountNo

        if (accountNo == ""){

        }

        val mRecyclerView = rvOrderConfirm as RecyclerView
        val context = mRecyclerView.context
        // Wraps basketDependOnEstDate itself, so later in-place changes appear after
        // notifyDataSetChanged.
        _adapter = EstDateItemAdapter(basketDependOnEstDate, cType)

        val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall)

        with(mRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = _adapter
            layoutAnimation = controller
            adapter?.notifyDataSetChanged()
            scheduleLayoutAnimation()
        }

        when (cType) {

            AppContext.ARG_TRADE_BUY,
            AppContext.ARG_TRADE_SELL -> {
                setBuySellTitle()

                loConfirmTransactionBuySellSet.visibility = View.VISIBLE
                loSwitchTotal.visibility = View.GONE

                tvTypePurchase.text = typePurchase
                // Keeps only the text before the first space, so a date followed by a time shows
                // just the date; throws if the value is null.
                tvOrderDate.text = purchaseEvent.orderDate.value!!.split(" ")[0]
                tvMethod.text = labelPaymentMethod
                tvPaymentMethod.text = _paymentMethod
                // Shows "-" for sell, since getSumCost totals buy orders only.
                tvSumCost.text = getSumCost()

            }
            AppContext.ARG_TRADE_SWITCH -> {

                setSwitchTitle()

                loConfirmTransactionBuySellSet.visibility = View.GONE
                loSwitchTotal.visibility = View.VISIBLE

                // Shows the raw amount text and its unit label as they came from the intent.
                tvTotalValue.text = switchingValue
                tvUnitType.text = unitTypeValue
            }
        }
    }

    private fun setBuySellTitle() {

        loBuySellTitle.visibility = View.VISIBLE
        loSwitchTitle.visibility = View.GONE
    }

    private fun setSwitchTitle() {

        loBuySellTitle.visibility = View.GONE
        loSwitchTitle.visibility = View.VISIBLE
    }

    private fun setupActionbar() {

        val title: String = resources.getString(R.string.confirm_order)
        val isGoBack = true

        ActionbarHandler.setupActionBar(this, toolbar as Toolbar, title, isGoBack)
    }

    fun getStrDate(): List<String> {
        return strDate
    }

    private fun convertToDataObj() {

        // Non-numeric text throws NumberFormatException after the commas are removed.
        var unit = switchingValue.replace(",", "").toDouble()
        var value = 0.0

        // A baht amount is sent as the switch-out value, anything else as units
        if (unitTypeValue == MMFManager.context!!.resources.getString(R.string.baht)) {

            // E.g. 1000 in baht gives sPrice 1000 and sUnit 0; in units it gives sUnit 1000 and
            // sPrice 0.
            value = unit
            unit = 0.0
        } else {

            value = 0.0
        }

        var fundIn = fundViewModel.getFundByString(realm, switchInFund.fundCode)
        var fundOut = fundViewModel.getFundByString(realm, switchOutFund.fundCode)
        // Both items take the switch-out fund's estimated date, so they fall into one date group.
        var date = purchaseEvent.switchOutFund.value!!.estimatedDate

        basketItemList!!.clear()
        // A fund code missing from Realm throws here through the !!; switch-out is added before
        // switch-in.
        basketItemList!!.add(FundBasketModel(fundOut!!, estInvDate = date, sUnit = unit, sPrice = value, txType = AppContext.transactionActionSwitchOut))
        basketItemList!!.add(FundBasketModel(fundIn!!, estInvDate = date, txType = AppContext.transactionActionSwitchIn))

        val map = this.basketItemList?.groupBy {

            // groupBy keeps keys in first-seen order, and unlike OnSuccess this result is not
            // sorted.
            SimpleDateFormat(Format.dateSlashFormat).format(it.estInvDate)
        }

        if (map != null) {
            basketDependOnEstDate.clear()
            basketDependOnEstDate.addAll(PortfolioManager.instance!!.convertToDataList(map))
        }
    }

    /**
     * Rebuilds the basket from the keeper stored for cType and tags every item with the given
     * action. It then sends the built transactions to updateBasketSubmitInfo behind a loading
     * dialog, which the callbacks dismiss.
     */
    private fun getKeepedPort(txType: Int) {

        basketItemList!!.clear()
        var itemKeeper = ArrayList<KeeperPurchaseModel>()
        itemKeeper.addAll(MMFManager.getInstance(MMFManager.context!!).getKeeper(cType))
        var fund: FundModel?
        for (item in itemKeeper) {

            fund = fundViewModel.getFundByString(realm, item.fundCode)
            // Throws if a kept fund code is not found in Realm.
            basketItemList!!.add(FundBasketModel(fund!!, item.price, sUnit = item.sUnit, sPrice = item.sPrice, tabStatus = item.tabStatus, txType = txType))
        }

        // The basket is displayed and submitted in the reverse of keeper order.
        basketItemList!!.reverse()
        // This overload requires _paymentMethod to be non-null and throws otherwise.
        val date = buildTransactionData(basketItemList!!)
        PortfolioManager.instance!!.showLoadingDialog(this)
        portfolio.updateBasketSubmitInfo(date, PortfolioManager.instance!!.currentProfile!!.accountNo, this)
    }

     fun setWidgetListener() {

         btnSubmitOrder.setOnClickListener {

             // Disabled at once so repeated taps do not submit twice; the failure callbacks enable
             // it again.
             btnSubmitOrder.isEnabled =false
             submitOrder()
         }

         cbConfirmOrder.setOnCheckedChangeListener { _ , _enable ->

             btnSubmitOrder.isEnabled = _enable
         }
    }

    fun submitOrder() {

        PortfolioManager.instance!!.showLoadingDialog(this)
        // Sends the list built at the last onResume.
        portfolio.submitOrder(ordTransactionList,this)
    }

    /**
     * Same conversion as the version without arguments, except that a resolved ATS option gives
     * "ATS" for every action type, and a null _paymentMethod throws.
     */
    private fun buildTransactionData(basketItemList: ArrayList<FundBasketModel>?): ArrayList<OrderTransaction> {


        var transactionGroup = ArrayList<OrderTransaction>()

        for (fund in basketItemList!!) {

            val txType = fund.txType
            val orderDate = orderDate
            val refNo = null
            val fundCode = fund.fundObj.code
            var value = if (fund.txType == AppContext.transactionActionBuy) fund.price else fund.sPrice
            val units = fund.sUnit
            val unitPrice = 0.0
            var paymentMthod = _paymentMethod
            var paymentMethod = _paymentMethod!!

            val paymentOption = getATSOptionInfo(paymentMethodType, paymentMethod)
            if (paymentOption != null) {

                paymentMthod = "ATS"
            } else {

                if (paymentMthod == resources.getString(R.string.pay_in)){
                    paymentMthod = PortfolioManager.PAY_IN_PAYMENT
                }
            }

            var order = OrderTransaction()

            val df = SimpleDateFormat(Format.dateSlashTimeFormat)
            var odDate: Date? = null
            if (orderDate != "") {

                odDate = df.parse(orderDate)
            }
            order.txType = txType
            order.transactionType = "$txType"
            order.fundCode = fundCode
            order.unitPrice = unitPrice
            order.units = units
            order.value = value
            order.internalId = 0L
            order.timestamp = Date()
            order.orderDate = odDate
            order.refNo = refNo
            order.paymentMethod = paymentMthod
            order.paymentOption = paymentOption

            transactionGroup.add(order)
        }

        return transactionGroup
    }

    /**
     * Only RESULT_OK with non-null data closes this screen. The result is passed back only when
     * request code 2 (the success screen) carries the redirect flag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {

            Activity.RESULT_OK -> {

                data?.let {

                    if (requestCode == 2 && it.getBooleanExtra(AppContext.ARG_ORDER_STATUS_REDIRECT, false)) {

                        setResult(Activity.RESULT_OK, data)
                    }

                    finish()
                }
            }
        }
    }

    /**
     * Runs only after a successful submit: it empties the keeper for cType, resets the order date
     * and clears the pre-submit list.
     */
    fun clearBasket() {

        clearKeeper()
        clearInfoSelected()
        PortfolioManager.instance!!.clearPreSubmitOrderList()
    }

    private fun clearInfoSelected() {

        purchaseEvent.setOrderDate("")
    }

    /**
     * Copies each returned estimatedDate onto every basket item with the same fund code, updates
     * the count label, and regroups the basket sorted by the strEstDate string before refreshing
     * the adapter.
     */
    override fun OnSuccess(objList: ArrayList<PreSubmitOrderInfo>?) {

        for (obj in objList!!) {

            for (item in basketItemList!!) {

                if (obj.fundCode == item.fundObj.code) {

                    item.estInvDate = obj.estimatedDate
                }
            }
        }
         NoIteminBasket!!.text = String.format(getString(R.string.your_basket), basketItemList!!.size)

        val map = basketItemList?.groupBy {

            SimpleDateFormat(Format.dateSlashFormat).format(it.estInvDate)
        }

        if (map != null) {
            basketDependOnEstDate.clear()
            basketDependOnEstDate.addAll(PortfolioManager.instance!!.convertToDataList(map).sortedBy {

                        it.strEstDate
                    }
            )
        }

        _adapter.notifyDataSetChanged()
        // Shows the fee only for buy, when the total is below the first entry's minWaiveAtsFee and
        // feeValue is non-zero; e.g. a total of "1,500.00" against 2000 with fee 15 shows 15. For
        // buy, an empty list throws at objList[0].
        if (getSumCost().trim() != "-" && getSumCost().replace(",","").toDouble() < objList[0].minWaiveAtsFee && feeValue != 0){
            tvFee.text = Format.toNumberFormat(feeValue.toString(),Format.DECIMAL_2)
        }

        PortfolioManager.instance!!.dismissLoadingDialog()
    }

    /**
     * Shows a non-cancelable dialog with only a close button; a null or empty message shows
     * nothing.
     */
    override fun OnSuccess(obj: BasketSubmitInfo) {

        var warningMessage = obj.warningMessage

        if (!warningMessage.isNullOrEmpty()){

            val dialog = AlertDialog.Builder(this)
                .setTitle(R.string.warning)
                .setCancelable(false)
                .setMessage(obj.warningMessage)
                .setNegativeButton(R.string.close, null)
                .create()

            dialog.show()
        }
    }

    override fun OnSuccess(obj: SubmitOrderStatusModel) {

        // On success, the basket is cleared before the success screen opens with request code 2,
        // which onActivityResult checks.
        if (obj.status == AppContext.SUBMIT_ORDER_SUCCESS){

            clearBasket()
            var intent = Intent(this, TransactionSuccessActivity::class.java)
            intent.putExtra(AppContext.ARG_FUND_PURCHASE_TYPE,cType)
            startActivityForResult(intent,2)

        }else{

            Toast.makeText(applicationContext,obj.message,Toast.LENGTH_LONG).show()
            btnSubmitOrder.isEnabled = true
        }

        PortfolioManager.instance!!.dismissLoadingDialog()
    }

    /**
     * Shared failure path for every request: it shows the error, enables submit again and hides
     * the dialog.
     */
    override fun OnFailed(err: String?) {

        Toast.makeText(applicationContext,err,Toast.LENGTH_LONG).show()
        btnSubmitOrder.isEnabled = true
        PortfolioManager.instance!!.dismissLoadingDialog()
    }

    private fun clearKeeper() {

        PortfolioManager.instance!!.clearKeeper(cType)
    }

    /**
     * For buy, totals price over the basket into sumCost and formats it to two decimals, e.g. 1000
     * and 500.5 give 1500.5; other types return "-". A null basket keeps the previous sumCost.
     */
    fun getSumCost(): String {

        if (cType == AppContext.ARG_TRADE_BUY) {

            basketItemList?.let {
                sumCost = 0.0
                for (fund in it) {
                    sumCost += fund.price
                }
            }

            return Format.toNumberFormat(sumCost.toString(), Format.DECIMAL_2)
        } else {

            return "-"
        }
    }
}
