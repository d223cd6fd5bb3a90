/*
 * Shows a basket of funds to buy or to sell, depending on `type`, and lets the user set an order
 * date and a payment or receiving method. The basket is rebuilt from the keeper entries in
 * `MMFManager`, with each fund looked up in Realm through `FundViewModel`, and shown by a
 * `BasketListAdapter` that shares the same list. Lifecycle order matters: `onActivityCreated`
 * prepares the calendar, settings, Realm and adapter, and every `onStart` then reloads the data,
 * redraws the UI and rebuilds the date picker. Selections are pushed to `PurchaseEventViewModel`,
 * and results from the search, sell and pay channel screens refresh the basket or the method.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.Data.Model.AppSettingsModel
import FSM.Data.Model.FundBasketModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.KeeperPurchaseModel
import FSM.UI.Activities.PayChannelActivity
import FSM.UI.Activities.PortfolioSellActivity
import FSM.UI.Activities.SearchActivity
import FSM.UI.Adapters.BasketListAdapter
import FSM.UI.Utility.Format

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pst.fundsupermart.R

import dagger.android.support.DaggerFragment

import io.realm.Realm

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

open class TradeBuyAndSellFragment() : DaggerFragment() {
    var isFundSelected: Boolean= false
    var isPayment: Boolean=false
    var type: Char = 0.toChar()
    /**
     * Updated by the scroll listener and written back to the ScrollView when the view is created
     * again, so the scroll offset survives while this instance is kept.
     */
    var svPosition: Int = 0

    lateinit var parent: DaggerFragment
    constructor(type: Char, parent: DaggerFragment): this() {
        this.parent = parent
        this.type = type
    }
    lateinit var pd: DatePickerDialog
    lateinit var dateSetListener: DatePickerDialog.OnDateSetListener
    @Inject lateinit var fundViewModel: FundViewModel
    @Inject lateinit var purchaseEvent: PurchaseEventViewModel


    lateinit var realm: Realm
    var fee = 0
    var appSettings: AppSettingsModel? = null
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val ret= inflater.inflate(R.layout.fragment_trade_buy_sell_layout, container, false)

        return ret
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        cal = Calendar.getInstance()
        appSettings = PortfolioManager.getInstance()!!.appSettings
        // Opens Realm again if `onDetach` closed it earlier, because `setupData` needs an open
        // instance.
        if (!::realm.isInitialized || realm.isClosed) realm = Realm.getDefaultInstance()
        // `setupRecyclerView` must run before `onStart`, because `setupData`,
        // `setBasketItemToDeleteMode` and `deleteBasketItem` all call `basketAdapter`.
        keeper.clear()
        setupRecyclerView()
        if (type!= '\u0000') {
            setWidgetListener()
            getView()!!.findViewById<ScrollView>(R.id.svLoTradeBuySell).scrollY=svPosition
        }
    }
    override fun onDetach() {
        super.onDetach()
        realm.close()
    }
    fun setDefaultSet() {
        setupData()
        setupUI()
        initialSet()
    }
    fun initialSet() {
        // DatePicker months are zero-based, the same as `Calendar.MONTH`, so the values are copied
        // without change. The stored `CreateDate` uses the full pattern, while the label shows the
        // short one.
        dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            cal.apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DAY_OF_MONTH, day)
            }
            val orderDate = sdfShort.format(cal.time)
            val dateForSubmit = sdfFull.format(cal.time)
            CreateDate = dateForSubmit
            getView()!!.findViewById<TextView>(R.id.tvCreateDate).setText(orderDate)
            purchaseEvent.setOrderDate(dateForSubmit)
        }

        // Allow dates from now up to the configured number of advance order days
        fun setDateLimit(): Unit {
            val cal2 = Calendar.getInstance().apply {
                add(Calendar.DATE, appSettings!!.maxAdvOrderDays)
            }
            val timeStart = System.currentTimeMillis()
            pd = DatePickerDialog(context!!).apply {
                datePicker.maxDate = cal2.timeInMillis
                datePicker.minDate = timeStart -1000
            }
            pd.setOnDateSetListener(dateSetListener)

        }

        setDateLimit()

    }
    override fun onStart() {
        super.onStart()
        setDefaultSet()
    }
    override fun onStop() {
        super.onStop()
        // `pd` is created in `onStart`, so it always exists by the time `onStop` runs.
        pd.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    open fun setupUI() {
        // The badge count is updated only for a buy basket.
        if (type == AppContext.ARG_TRADE_BUY) {
            purchaseEvent.setTradeBadgeNo(basketItemList.size)
        }
        getView()!!.findViewById<TextView>(R.id.NoItemInBasket).setText(
                String.format(getString(R.string.your_basket), basketItemList.size))
        // An empty basket also leaves delete mode through `displayDeleteBtn`, so the Done button
        // cannot stay visible with nothing in the list.
        if (basketItemList.size != 0) {
            showListData(true)
            enableDeleteButton(true)
            isFundSelected=true
            purchaseEvent.setFundSelected(true,type)
        } else {
            displayDeleteBtn()
            showListData(false)
            enableDeleteButton(false)
            isFundSelected=false
            purchaseEvent.setFundSelected(false,type)
        }
        if (type == AppContext.ARG_TRADE_BUY) {
            getView()!!.findViewById<TextView>(R.id.tvMethod).setText(resources.getString(R.string.payment_method_pay))

        }
        else{
            getView()!!.findViewById<TextView>(R.id.tvMethod).setText(resources.getString(R.string.payment_method_receive))
        }
        getView()!!.findViewById<TextView>(R.id.NoItemInBasket).setText(
                String.format(getString(R.string.your_basket), basketItemList.size))
        // An empty method shows the placeholder text, and `getPaymentMethod` then returns that
        // placeholder.
        if (selectedPaymethod == "") {
            getView()!!.findViewById<TextView>(R.id.tvPaymentMethod).setText(resources.getString(R.string.please_fill))
        }
        else{
            getView()!!.findViewById<TextView>(R.id.tvPaymentMethod).setText(selectedPaymethod)
        }





        // Shows the text before the first space in `CreateDate`, or the whole string if it has no
        // space.
        getView()!!.findViewById<TextView>(R.id.tvCreateDate).setText(CreateDate.split(" ")[0])
        purchaseEvent.setOrderDate(CreateDate)


    }

    fun enableDeleteButton(isEnable: Boolean){
        if (isEnable){
            getView()!!.findViewById<TextView>(R.id.tvDeleteFund).apply {
                isEnabled=true
                setTextColor(context.getColor(R.color.red_text))
            }
        }
        else{
            getView()!!.findViewById<TextView>(R.id.tvDeleteFund).apply {
                isEnabled=false
                setTextColor(context.getColor(R.color.btn_disabled))
            }
        }
    }

    /**
     * Both the add row and the browse card open the fund picker. The delete and done buttons
     * switch the list in and out of delete mode.
     */
    open fun setWidgetListener(): Unit {
        getView()!!.findViewById<LinearLayout>(R.id.loAddFund).setOnClickListener({
            selectFundToBasket()
        })
        getView()!!.findViewById<CardView>(R.id.cvBrowseFund).setOnClickListener({
            selectFundToBasket()
        })

        getView()!!.findViewById<TextView>(R.id.tvDeleteFund).setOnClickListener({
            displaySuccessBtn()
        })

        getView()!!.findViewById<TextView>(R.id.tvSuccessDelete).setOnClickListener({
            displayDeleteBtn()
        })
        getView()!!.findViewById<LinearLayout>(R.id.loCreateDate).setOnClickListener({
            pd.show()
        })
        getView()!!.findViewById<LinearLayout>(R.id.loPaymentMethod).setOnClickListener({
            var intent: Intent = Intent(context,PayChannelActivity::class.java)
            intent.putExtra("RequestCode", AppContext.ACTIVITY_REQUEST_PAY_CHANNEL_START.toString())
            // Passes the method label currently shown, which may be the placeholder, so the pay
            // channel screen knows the previous choice.
            intent.putExtra("OldPayChannel",getView()!!.findViewById<TextView>(R.id.tvPaymentMethod).text.toString())
            intent.putExtra(AppContext.ARG_PAYMENT_TYPE,type)
            startActivityForResult(intent, AppContext.ACTIVITY_REQUEST_PAY_CHANNEL_START)
        })

        getView()!!.findViewById<ScrollView>(R.id.svLoTradeBuySell).setOnScrollChangeListener { _, _, scrollY, _, _ ->
            svPosition = scrollY
        }


    }
    fun displaySuccessBtn() {
        getView()!!.findViewById<TextView>(R.id.tvDeleteFund).visibility = View.GONE
        getView()!!.findViewById<TextView>(R.id.tvSuccessDelete).visibility = View.VISIBLE
        setBasketItemToDeleteMode(true)

    }
    fun displayDeleteBtn() {
        getView()!!.findViewById<TextView>(R.id.tvDeleteFund).visibility = View.VISIBLE
        getView()!!.findViewById<TextView>(R.id.tvSuccessDelete).visibility = View.GONE

        setBasketItemToDeleteMode(false)

    }
    /**
     * A buy basket opens fund search. A sell basket opens the portfolio sell screen, and each uses
     * its own request code so `onActivityResult` can route the result.
     */
    fun selectFundToBasket() {
        if (type == AppContext.ARG_TRADE_BUY) {
            val intent = Intent(context,SearchActivity::class.java)
            intent.putExtra(AppContext.ARG_FUND_AIMED_TYPE, AppContext.ARG_FUND_AIMED_PURCHASE )
            startActivityForResult(intent, AppContext.ARG_BUY_REQUEST_CODE)
        } else {

            val intent = Intent(context!!,PortfolioSellActivity::class.java)
            intent.putExtra(AppContext.ARG_FUND_AIMED_TYPE, AppContext.ARG_FUND_AIMED_PURCHASE)
            startActivityForResult(intent, AppContext.ARG_SELL_REQUEST_CODE)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == AppContext.ACTIVITY_REQUEST_PAY_CHANNEL_START) {
            // A null result intent is ignored. If it is present, the method name and type extras
            // must exist, or the `!!` throws. The fee falls back to 0.
            data?.let {
                selectedPaymethod= data.getStringExtra(AppContext.ACTIVITY_REQUEST_PAY_CHANNEL_START.toString())!!
                PaymethodType = data.getStringExtra(AppContext.ARG_PAYMENT_TYPE)!!
                fee = data.getIntExtra(AppContext.ARG_PAYMENT_FEE, 0)
                AppContext.ARG_PAYMENT_TYPE
                getView()!!.findViewById<TextView>(R.id.tvPaymentMethod).text = selectedPaymethod
                isPayment=true
                purchaseEvent.setPaymentMethodSelected(isPayment)
                purchaseEvent.setPaymentMethodValue(selectedPaymethod)
                purchaseEvent.setPaymentMethodType(PaymethodType)
            }

        } else if (requestCode == AppContext.ARG_BUY_REQUEST_CODE || requestCode == AppContext.ARG_BUY_EDIT_REQUEST_CODE || requestCode == AppContext.ARG_SELL_REQUEST_CODE) {
            // Buy, buy-edit and sell results all rebuild the basket the same way.
            data?.let {
                refreshBasketItem(data)
            }
        }
    }

    private fun setupRecyclerView() {
        val context = getView()!!.findViewById<RecyclerView>(R.id.rvFundList).context
        val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall)
        // The adapter keeps a reference to `basketItemList`, which is cleared and refilled in
        // place, so `notifyDataSetChanged` is enough to refresh the list.
        basketAdapter = BasketListAdapter(this, basketItemList, type)

        getView()!!.findViewById<RecyclerView>(R.id.rvFundList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = basketAdapter
            layoutAnimation = controller
            adapter?.notifyDataSetChanged()

            scheduleLayoutAnimation()
        }

    }

    lateinit var basketAdapter: BasketListAdapter
    /**
     * Copy of the stored keeper entries for this `type`. `deleteBasketItem` edits it and writes it
     * back.
     */
    var keeper= ArrayList<KeeperPurchaseModel>()
    var basketItemList: ArrayList<FundBasketModel> = ArrayList()
    lateinit var cal: Calendar
    var selectedPaymethod: String=""
    var PaymethodType: String=""
    /**
     * Full-format order date sent to `PurchaseEventViewModel`. `setupData` resets it to the
     * current time on every call, which replaces any date picked earlier.
     */
    var CreateDate: String= "-"
    val sdfFull = SimpleDateFormat(Format.dateSlashTimeFormat)
    val sdfShort = SimpleDateFormat(Format.dateSlashFormat)
    open fun setupData(isDeleteMode: Boolean = false) {
        keeper.clear()
        keeper.addAll(MMFManager.getInstance(activity!!).getKeeper(type))
        basketItemList.clear()
        keeper.forEach {
            // Throws if a keeper fund code has no matching fund in Realm.
            val fund: FundModel = fundViewModel.getFundByString(realm, it.fundCode)!!
            basketItemList.add(FundBasketModel(fund,it.price,sUnit = it.sUnit,sPrice = it.sPrice,tabStatus = it.tabStatus,deleteMode = isDeleteMode))

        }
        // Reversing puts the last keeper entry first: keeper [A, B, C] becomes the list [C, B, A].
        basketItemList.reverse()
        // The parent must be a `TradeBasketFragment`. It receives the total, which is "-" for a
        // sell basket.
        if (::parent.isInitialized) (parent as TradeBasketFragment).setSumCost(getSumCost_2(),type)
        CreateDate = sdfFull.format(getDefaultDate())

    }
    private fun getDefaultDate(): Date {
        return Date()
    }
    fun showListData(flg: Boolean) {
        if (flg) {
            getView()!!.findViewById<LinearLayout>(R.id.loBasketHandle).visibility = View.VISIBLE
            getView()!!.findViewById<CardView>(R.id.cvBrowseFund).visibility = View.GONE
        } else {
            getView()!!.findViewById<LinearLayout>(R.id.loBasketHandle).visibility = View.GONE
            getView()!!.findViewById<CardView>(R.id.cvBrowseFund).visibility = View.VISIBLE

        }
    }

    open fun setBasketItemToDeleteMode(isDeleteMode: Boolean) {

        // On an empty list the range 0..-1 is empty, so only the notify call runs.
        for (i in 0..(basketItemList.size - 1)) {
            basketItemList.get(i).deleteMode=isDeleteMode
        }
        basketAdapter.notifyDataSetChanged()
    }

    fun refreshBasketItem(intent: Intent) {
        // Refreshes only when the result's purchase type matches this fragment. A result without
        // that extra counts as a buy.
        if (intent.getCharExtra(AppContext.ARG_FUND_PURCHASE_TYPE,AppContext.ARG_TRADE_BUY)==type)
        {
            setupData()
            setupUI()
            basketAdapter.notifyDataSetChanged()
        }

    }

    fun deleteBasketItem(fundCode: String) {
        // Removes only the first entry with this fund code, then saves the shortened keeper for
        // this `type`.
        for (i in 0..(keeper.size - 1)) {
            if (keeper[i].fundCode == fundCode) {
                keeper.removeAt(i)
                break
            }
        }
        MMFManager.getInstance(context!!).setKeeper(type, keeper)
        // The badge count comes from `PortfolioManager.keeper_basket_buy`, not from the local
        // `keeper`.
        purchaseEvent.setTradeBadgeNo(PortfolioManager.getInstance()!!.keeper_basket_buy.size)
        // Rebuilds the items with delete mode still on, so the user can keep deleting. If the
        // basket is now empty, `setupUI` turns delete mode off.
        setupData(true)
        setupUI()
        basketAdapter.notifyDataSetChanged()
    }
    var sumCost: Double= 0.0
    /**
     * Buy baskets sum the item prices, for example 1000.5 + 250 = 1250.5, formatted to two
     * decimals. Sell baskets return "-". `sumCost` is reset on each buy call, so totals do not
     * build up between calls.
     */
    fun getSumCost_2(): String {


        if (type==AppContext.ARG_TRADE_BUY) {
            sumCost = 0.0
            basketItemList.forEach {
                sumCost += it.price
            }
            return Format.toNumberFormat(sumCost.toString(), Format.DECIMAL_2)
        }
        else return "-"
    }

    fun getFeeValue(): Int {
        return fee
    }

    fun getOrderDate(): String {
        // Returns the short date shown in the label, not the full `CreateDate`.
        return getView()!!.findViewById<TextView>(R.id.tvCreateDate).text.toString()
    }

    fun getPaymentMethod(): String {
        return getView()!!.findViewById<TextView>(R.id.tvPaymentMethod).text.toString()
    }

    fun showRiskAlertDialog() {
        val view = LayoutInflater.from(context!!)
                .inflate(R.layout.risk_warning, null, false)!!
        val warningContentView = view as LinearLayout
        // Neither button has an action of its own, so both just close the dialog.
        MaterialAlertDialogBuilder(context!!)
                .setView(warningContentView)
                .setPositiveButton("Accept"){_, _ ->
                }
                .setNegativeButton("Decline") { _, _ ->
                }
                .show()
    }
}
