/*
 * Hosts the trade basket screen: a tab bar and pager with buy, sell and switch child pages, a
 * running total, an order count and a Continue button that leads to purchase confirmation. Child
 * pages push their totals back through setSumCost, while shared selection state lives in the
 * injected PurchaseEventViewModel. Its active trade type value decides how totals, validation and
 * the confirmation intent are handled. Continue runs a P-Money balance check for buy and sell, or
 * a background switch validation whose result returns through the OnSuccess and OnFailed
 * callbacks. A Realm instance is opened in onStart and closed in onStop, and a change of P-Money
 * account clears the basket and resets the child pages.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.CoreManagement.ViewModels.ValidationViewModel
import FSM.Data.Model.FragmentModel
import FSM.Data.Model.FundBasketModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.OrderStatus
import FSM.Data.Model.PreSubmitOrderInfo
import FSM.Data.Model.ValidationModel
import FSM.Data.Model.ValidationResponseModel
import FSM.UI.Activities.OrderStatusActivity
import FSM.UI.Activities.PurchaseConfirmationActivity
import FSM.UI.Adapters.FragmentPagerAdapter
import FSM.UI.Interface.IReturnOrderStatus
import FSM.UI.Interface.IReturnSellValidation
import FSM.UI.Utility.TabHandler

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.pst.fundsupermart.R
import com.yariksoffice.lingver.Lingver

import dagger.android.support.DaggerFragment

import io.realm.Realm

import javax.inject.Inject

import org.jetbrains.anko.doAsync

/**
 * Implements the validation and order-status callback interfaces so it can pass itself as the
 * listener to ValidationViewModel and PortfolioViewModel requests.
 */
class TradeBasketFragment : DaggerFragment(), IReturnSellValidation, IReturnOrderStatus {
    var viewLayout: View? = null
    lateinit var progressDialog: ProgressDialog

    lateinit var tvCountOrder: TextView
    lateinit var tvTotalTransaction: TextView
    lateinit var tradeTab: TabLayout
    lateinit var tvBath: TextView

    /**
     * Filled by setupTabLayoutFragment; list order gives the pager positions, which must match
     * INDEX_TAB_BUY, INDEX_TAB_SELL and INDEX_TAB_SWITCH.
     */
    var FragmentMemberList: ArrayList<FragmentModel> = ArrayList()
    /**
     * Both trade pages receive this fragment so they can report their totals through setSumCost.
     */
    var buyFragment: TradeBuyAndSellFragment = TradeBuyAndSellFragment(AppContext.ARG_TRADE_BUY,this)
    var sellFragment: TradeBuyAndSellFragment = TradeBuyAndSellFragment(AppContext.ARG_TRADE_SELL,this)
    var switchFragment: TradeSwitchFragment = TradeSwitchFragment()
    /**
     * Tracks the child page of the selected tab; reassigned in setUI and onTabSelected.
     */
    var curFragment: DaggerFragment = buyFragment
    val INDEX_TAB_BUY = 0
    val INDEX_TAB_SELL = 1
    val INDEX_TAB_SWITCH = 2

    /**
     * Tab index chosen by the basket broadcast; an unrecognised trade type leaves the previous
     * value in place.
     */
    var DefaultIndex = INDEX_TAB_BUY

    @Inject
    lateinit var fundViewModel : FundViewModel
    @Inject
    lateinit var loginVM: LoginViewModel
    @Inject
    lateinit var portfolio: PortfolioViewModel
    @Inject
    lateinit var validVM : ValidationViewModel
    @Inject
    lateinit var purchaseEvent: PurchaseEventViewModel
    private var acknowledgeWarning = true
    lateinit var realm: Realm

    /**
     * Set only by the LiveData observers in setObserveValue, so they stay uninitialised until the
     * view model emits a value.
     */
    lateinit var switchInFund: PreSubmitOrderInfo
    lateinit var switchOutFund: PreSubmitOrderInfo
    var switchingFundValue: Double = 0.0
    /**
     * Per-tab total caches written by setSumCost, so onTabSelected can restore the buy or switch
     * total when the user returns to that tab.
     */
    var tempBuyValue: String = "0.00"
    var tempSellValue: String = ""
    var tempSwitchValue: String = "0.00"

    var paymentMethod: String = ""
    var paymentMethodType: String = ""
    var orderDate: String = ""
    var tradeType = AppContext.ARG_TRADE_BUY

    /**
     * Lets other screens pick the tab shown here; registered in setReceiver and unregistered in
     * onDestroyView, so it only acts while the view exists.
     */
    val broadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            if (intent?.action == AppContext.ACTION_BASKET_PURCHASE_BROAD_CAST) {
                setDefaultTab(intent)
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View?
    {   viewLayout = inflater.inflate(R.layout.fragment_trade_basket, container, false)
        return viewLayout
    }

    /**
     * Order matters: setUI binds the views and tab layout that setWidgetListener and the
     * receiver's tab selection use, and observers are attached last, after the first order-status
     * request.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupData()
        setUI()
        setWidgetListener()
        setReceiver()

        // Requests the account's orders with this fragment as listener; the list size reaches
        // OnSuccess(ArrayList) and becomes the order count.
        portfolio.getOrderStatus(PortfolioManager.getInstance()!!.currentProfile!!.accountNo, this)
        setObserveValue()
    }

    override fun onStart() {
        super.onStart()
        Lingver.getInstance().setLocale(activity!!.applicationContext,PortfolioManager.getInstance()!!.getCurrentLanguage(activity!!))
        // Opened here and closed in onStop, so getKeepedPort can only query funds while the
        // fragment is started.
        realm = Realm.getDefaultInstance()
        var currTab = tradeTab.selectedTabPosition
        // Publishes the trade type of the currently selected tab, since coming back to the
        // fragment does not fire onTabSelected again.
        setInitialTab()
    }

    private fun setInitialTab()
    {
        if(tradeTab != null)
        {
            var selectedTab = tradeTab.selectedTabPosition
            when
            {
                selectedTab == INDEX_TAB_BUY -> purchaseEvent.localActiveTradeTypeTab.value = AppContext.ARG_TRADE_BUY
                selectedTab == INDEX_TAB_SELL -> purchaseEvent.localActiveTradeTypeTab.value =AppContext.ARG_TRADE_SELL
                selectedTab == INDEX_TAB_SWITCH -> purchaseEvent.localActiveTradeTypeTab.value =AppContext.ARG_TRADE_SWITCH
                else -> purchaseEvent.localActiveTradeTypeTab.value = AppContext.ARG_TRADE_BUY
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // An empty old account number means no account has been recorded yet, so the current
        // P-Money account is stored without resetting anything.
        if(PortfolioManager.getInstance()!!.old_acctNo == "")
        {
            if(purchaseEvent.pmoneyAcctNo.value != null)
                PortfolioManager.getInstance()!!.old_acctNo = purchaseEvent.pmoneyAcctNo.value!!
        }
        else if(PortfolioManager.getInstance()!!.old_acctNo != purchaseEvent.pmoneyAcctNo.value!!)
        {
            // A P-Money account different from the one last recorded means the basket belongs to
            // another account, so keepers and shared purchase values are cleared.
            PortfolioManager.getInstance()!!.clearKeeper()
            purchaseEvent.clearAllValue()

            if(!purchaseEvent.pmoneyIsInitSet.value!!)
            {
                // Posting with a 200 ms delay runs the child page resets on the main looper after
                // onResume returns rather than during it.
                var handler = Handler()
                handler.postDelayed(object: Runnable{
                    override fun run() {
                        buyFragment.setDefaultSet()
                        sellFragment.setDefaultSet()
                        switchFragment.setDefault()
                    }
                },200)

            }
        }
    }

    override fun onStop() {
        super.onStop()
        realm.close()
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadCastReceiver)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears PortfolioManager's shared portfolio variables only when this fragment is finally
        // destroyed, not on every view teardown.
        PortfolioManager.getInstance()!!.clearPortVar()
    }

    private fun setupData() {

    }

    private fun setObserveValue()
    {
        // These observers mirror LiveData into plain fields so setBuySellParam and setSwitchParam
        // can read them when building the confirmation intent; they are bound to this fragment's
        // lifecycle.
        purchaseEvent.paymentMethod.observe(this, object : Observer<String?> {
            override fun onChanged(value: String?) {
                paymentMethod = value!!

            }
        })

        purchaseEvent.paymentMethodType.observe(this, object : Observer<String?> {
            override fun onChanged(value: String?) {
                paymentMethodType = value!!

            }
        })

        purchaseEvent.orderDate.observe(this, object : Observer<String?> {
            override fun onChanged(value: String?) {
                orderDate = value!!

            }
        })

        purchaseEvent.switchInFund.observe(this, object : Observer<PreSubmitOrderInfo?> {
            override fun onChanged(value: PreSubmitOrderInfo?) {
                switchInFund = value!!

            }
        })

        purchaseEvent.switchOutFund.observe(this, object : Observer<PreSubmitOrderInfo?> {
            override fun onChanged(value: PreSubmitOrderInfo?) {
                switchOutFund = value!!

            }
        })

        // Fires when the P-Money account changes: basket values are cleared, the child pages reset
        // unless the initial-set flag is on, the order count is fetched again and the new account
        // is stored so onResume does not clear a second time.
        purchaseEvent.pmoneyAcctNo.observe(this, object : Observer<String?> {
            override fun onChanged(value: String?) {
                purchaseEvent.clearAllValue()

                if(!purchaseEvent.pmoneyIsInitSet.value!!)
                {
                    buyFragment.setDefaultSet()
                    sellFragment.setDefaultSet()
                    switchFragment.setDefault()
                }
                //has get all order in order status
                portfolio.getOrderStatus(PortfolioManager.getInstance()!!.currentProfile!!.accountNo, this@TradeBasketFragment)
                PortfolioManager.getInstance()!!.old_acctNo = value!!
            }
        })
    }

    private fun setReceiver()
    {
        val filter = IntentFilter()
        filter.addAction(AppContext.ACTION_BASKET_PURCHASE_BROAD_CAST)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(broadCastReceiver, filter)
    }

    /**
     * Maps the broadcast's trade type char to a tab index, for example ARG_TRADE_SELL gives 1; a
     * missing extra defaults to buy, and selecting the tab triggers onTabSelected, which updates
     * the shared state.
     */
    private fun setDefaultTab(intent: Intent)
    {
        tradeType = intent.getCharExtra(AppContext.ARG_FUND_PURCHASE_TYPE,AppContext.ARG_TRADE_BUY)
        DefaultIndex = when
        {
            tradeType == AppContext.ARG_TRADE_BUY-> 0
            tradeType == AppContext.ARG_TRADE_SELL-> 1
            tradeType == AppContext.ARG_TRADE_SWITCH-> 2
            else -> DefaultIndex
        }

        tradeTab.getTabAt(DefaultIndex)!!.select()
    }

    private fun setWidgetListener() {

        tradeTab?.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener
        {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Each branch updates the active trade type, the currency label, the current page and
            // the pair-control flags that updateContinueButton reads, then shows that tab's cached
            // total.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                var pos =tab!!.position
                // This local shadows the field of the same name; it holds the total to display,
                // taken from the buy cache or the switch cache, or left empty for sell.
                val tempBuyValue: String
                if (pos == INDEX_TAB_BUY)
                {
                    purchaseEvent.localActiveTradeTypeTab.value = AppContext.ARG_TRADE_BUY
                    tvBath.visibility = View.VISIBLE
                    tempBuyValue = this@TradeBasketFragment.tempBuyValue
                    curFragment = buyFragment
                    purchaseEvent.isPairControlCtnBtnSecond = buyFragment.isPayment
                    purchaseEvent.isPairControlCtnBtnFirst = buyFragment.isFundSelected
                    purchaseEvent.setUnitTypeValue(context!!.resources.getString(R.string.baht))
                }
                else if (pos == INDEX_TAB_SELL)
                {
                    purchaseEvent.localActiveTradeTypeTab.value = AppContext.ARG_TRADE_SELL
                    tvBath.visibility= View.GONE
                    curFragment = sellFragment
                    tempBuyValue = ""
                    purchaseEvent.isPairControlCtnBtnSecond = sellFragment.isPayment
                    purchaseEvent.isPairControlCtnBtnFirst = sellFragment.isFundSelected

                } else if (pos == INDEX_TAB_SWITCH)
                {
                    purchaseEvent.localActiveTradeTypeTab.value = AppContext.ARG_TRADE_SWITCH
                    tvBath.visibility = View.VISIBLE
                    var switchingValue = purchaseEvent.switchingFundValue.value
                    var unitVal = purchaseEvent.unitTypeValue.value
                    if(unitVal != null) {
                        // Picks the unit label from the decimals of the switching value: 12.5
                        // prints as "12.5", one decimal, so the stored unit label stays; 12.345
                        // has three decimals, so the label and the shared unit type become units.
                        // A null value counts as 0.0, which has one decimal.
                        if((switchingValue ?: 0.0).toString().split(".")[1].length <= 2)
                        {
                            tvBath.text = unitVal
                        }else{
                            tvBath.text = activity!!.getString(R.string.units)
                            var unitType = activity!!.getString(R.string.units)
                            purchaseEvent.setUnitTypeValue(unitType)
                        }
                    }else{
                        // With no unit type set yet, switching defaults to baht.
                        purchaseEvent.setUnitTypeValue(context!!.resources.getString(R.string.baht))
                    }
                    tempBuyValue = tempSwitchValue
                    purchaseEvent.localActiveTradeTypeTab.value = AppContext.ARG_TRADE_SWITCH
                    curFragment = switchFragment
                    // For switch, the second flag means a switch-in fund is chosen and the first
                    // means a switch-out fund is chosen.
                    purchaseEvent.isPairControlCtnBtnSecond = switchFragment.isSelectedInFund
                    purchaseEvent.isPairControlCtnBtnFirst = switchFragment.isSelectedOutFund
                }
                else
                {
                    tempBuyValue = ""
                }
                // Continue is recomputed from the pair flags just set, so its state follows the
                // selected tab.
                var viewBtnContinue = requireView().findViewById<Button>(R.id.btnContinue)
                viewBtnContinue.isEnabled = purchaseEvent.updateContinueButton()
                tvTotalTransaction.text = tempBuyValue
            }

        })

        requireView().findViewById<LinearLayout>(R.id.loOrderStatus).setOnClickListener(object:View.OnClickListener
        {
            override fun onClick(view: View?) {
                startActivity(Intent(context,OrderStatusActivity::class.java))
            }

        })

        requireView().findViewById<Button>(R.id.btnContinue).setOnClickListener(object:View.OnClickListener
        {
            override fun onClick(view: View?) {

                var viewBtnContinue = requireView().findViewById<Button>(R.id.btnContinue)
                // Disabled on tap to block repeats. A failed P-Money check re-enables it here, the
                // switch path in OnSuccess(ValidationResponseModel).
                viewBtnContinue.isEnabled = false

                // Buy and sell go through the local P-Money check and straight to confirmation;
                // any other value, including a null tab value, takes the switch validation path.
                if (purchaseEvent.localActiveTradeTypeTab.value != null && purchaseEvent.localActiveTradeTypeTab.value == AppContext.ARG_TRADE_BUY
                    || purchaseEvent.localActiveTradeTypeTab.value != null && purchaseEvent.localActiveTradeTypeTab.value == AppContext.ARG_TRADE_SELL)
                {
                    if(validPmoneyCondition()){
                        initialIntent()
                    } else {
                        viewBtnContinue.isEnabled = true
                    }
                } else {
                    validSwitchCondition()
                }

            }
        })
    }

    /**
     * Acts only when both the switch-in and switch-out funds are set; otherwise it returns without
     * doing anything.
     */
    private fun validSwitchCondition() {
        if (purchaseEvent.isSetSwitchInFund.value!! && purchaseEvent.isSetSwitchOutFund.value!!)
        {
            val switchInFund = purchaseEvent.switchInFund.value!!
            val switchOutFund = purchaseEvent.switchOutFund.value!!

            val switchOutValidModel:ValidationModel?
            val switchInValidModel:ValidationModel?

            //Switch-Out
            switchOutValidModel = ValidationModel()
            switchOutValidModel.fundCode = switchOutFund.fundCode
            switchOutValidModel.transactionType = AppContext.transactionActionSell.toString()
            switchOutValidModel.transactionType = AppContext.transactionActionSwitchOut.toString()
            var units = 0.0
            var value = 0.0
            // On the price tab the entered amount is sent as value with units 0, so 500 gives
            // value 500 and units 0; on the other tab the same amount is sent as units with value
            // 0.
            if (switchFragment.getTabIndx() == AppContext.ARG_PRICE_TAB) {
                value = switchFragment.getValue()
            } else {
                units = switchFragment.getValue()
            }
            switchOutValidModel.units = units
            switchOutValidModel.value = value
            //Switch-In
            switchInValidModel = ValidationModel()
            switchInValidModel.fundCode = switchInFund.fundCode
            // This dialog is what OnFailed checks to tell a pending switch validation apart from
            // other failures.
            progressDialog.show()
            val viewBtnContinue = requireView().findViewById<Button>(R.id.btnContinue)
            viewBtnContinue.isEnabled = false
            doAsync {
                validVM.checkValidationSwitchPurchase(switchInValidModel,switchOutValidModel,this@TradeBasketFragment)
            }
        }
    }

    /**
     * Returns switchingFundValue as units only when the unit type is set and differs from the baht
     * string; an empty, null or baht unit type gives 0.0. For example, unit type units with a
     * value of 10 gives 10.0.
     */
    private fun getUnitsTransaction():Double {
        return if (purchaseEvent.unitTypeValue.value.equals("")) {
            0.0
        } else {
            if (purchaseEvent.unitTypeValue.value != null) {
                var unitTypeVal = purchaseEvent.unitTypeValue.value!!
                if (unitTypeVal.equals(context!!.getString(R.string.baht))) {
                    0.0
                } else {
                    this@TradeBasketFragment.switchingFundValue
                }
            } else
                0.0
        }
    }

    /**
     * Mirror of getUnitsTransaction: switchingFundValue counts as a value only when the unit type
     * equals the baht string, so for any unit type at most one of the two returns it.
     */
    private fun getValueTransaction():Double {
        return if (purchaseEvent.unitTypeValue.value.equals("")) {
            0.0
        } else {
            if (purchaseEvent.unitTypeValue.value != null) {
                var unitTypeVal = purchaseEvent.unitTypeValue.value!!
                if (unitTypeVal.equals(context!!.getString(R.string.baht))) {
                    this@TradeBasketFragment.switchingFundValue
                } else {
                    0.0
                }
            } else
                0.0
        }
    }

    /**
     * Builds basket rows for the current tradeType from MMFManager's keeper, looking up each fund
     * in Realm, so it needs the Realm opened in onStart; the list is reversed, so the last kept
     * entry comes first.
     */
    private fun getKeepedPort(txType:Int): ArrayList<FundBasketModel> {
        var result = ArrayList<FundBasketModel>()
        var fundKeeped: FundModel?
        result.clear()
        val mmfPortModel = MMFManager.getInstance(context!!).getKeeper(tradeType)!!
        for (model in mmfPortModel) {
            fundKeeped = fundViewModel.getFundByString(realm,model.fundCode)

            val fundBasket = FundBasketModel(fundKeeped!!,model.price, null,model.sUnit,model.sPrice,model.tabStatus,false,txType)
            result.add(fundBasket)
        }
        result.reverse()
        return result
    }

    /**
     * Returns false, after showing a dialog, only when P-Money is the chosen payment method and
     * either no balance is loaded or, on buy, the available balance is below the displayed total.
     * With no payment method set, or for sell, it returns true.
     */
    private fun validPmoneyCondition():Boolean
    {
        if(purchaseEvent.isSetPaymentMethod.value!!)
        {
            if(purchaseEvent.paymentMethod.value.equals(PortfolioManager.P_MONEY_PAYMENT,true))
            {
                if(PortfolioManager.getInstance()!!.curr_pmoney == null){
                    AlertDialog.Builder(context)
                        .setTitle(R.string.oops)
                        .setMessage(R.string.error_pmoney_get_balance)
                        .setNegativeButton(R.string.close,null)
                        .create().show()
                    return false
                }else{
                    if(purchaseEvent.localActiveTradeTypeTab.value != null && purchaseEvent.localActiveTradeTypeTab.value == AppContext.ARG_TRADE_BUY)
                    {
                        var curr_p_money = PortfolioManager.getInstance()!!.curr_pmoney!!
                        var availableBalance = curr_p_money.availableBalance
                        var totalCostStr = tvTotalTransaction.text.toString()
                        // The displayed total is parsed after its group separators are removed, so
                        // "1,500.00" becomes 1500.0, and an available balance of 1000.0 then fails
                        // the check.
                        var totalCost = totalCostStr.replace(",","").toDouble()

                        if(availableBalance < totalCost)
                        {
                            AlertDialog.Builder(context)
                                .setTitle(R.string.oops)
                                .setMessage(R.string.error_pmoney_balance_not_enough)
                                .setNegativeButton(R.string.close,null)
                                .create().show()
                            return false
                        }
                    }

                }

            }
        }
        return true
    }

    /**
     * The switching amount is taken from the displayed total text rather than from
     * switchingFundValue.
     */
    private fun setSwitchParam(intent: Intent)
    {
        intent.putExtra(AppContext.ARG_SWITCH_IN_FUND,switchInFund)
        intent.putExtra(AppContext.ARG_SWITCH_OUT_FUND,switchOutFund)
        intent.putExtra(AppContext.ARG_SWITCHING_VALUE,tvTotalTransaction.text.toString())
        intent.putExtra(AppContext.ARG_UNITTYPE_VALUE,purchaseEvent.unitTypeValue.value)

    }

    private fun setBuySellParam(intent: Intent)
    {
        intent.putExtra(AppContext.ARG_ORDER_DATE,orderDate)
        intent.putExtra(AppContext.ARG_PAYMENT_OPTIONAL,paymentMethod)
        intent.putExtra(AppContext.ARG_PAYMENT_TYPE,paymentMethodType)
    }

    /**
     * Must run after onCreateView, since it reads from viewLayout and requireView; it also creates
     * the progress dialog that the switch validation shows.
     */
    private fun setUI() {
        curFragment = buyFragment
        tvCountOrder = viewLayout!!.findViewById(R.id.tvCountOrder)
        tvTotalTransaction = viewLayout!!.findViewById(R.id.tvTotalTransaction)
        tradeTab = viewLayout!!.findViewById(R.id.tradeTab)
        tvBath = viewLayout!!.findViewById(R.id.tvBath)

        var viewPager = requireView().findViewById<ViewPager>(R.id.viewpager)
        setupTabLayoutFragment(viewPager)

        progressDialog = ProgressDialog(context)
        progressDialog.setMessage("please wait...")
        progressDialog.setCancelable(false)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)

    }

    /**
     * Order-status callback: shows how many orders came back; a null list leaves the count as it
     * was.
     */
    override fun OnSuccess(obj: ArrayList<OrderStatus>?) {
        if (obj != null) {
            tvCountOrder.setText("${obj.size}")
        }
    }

    /**
     * Switch validation result: the dialog is dismissed and Continue re-enabled before the outcome
     * is checked, so a rejected switch can be retried. A failed status shows the server message in
     * a dialog, or a toast when there is no message, and only success opens confirmation.
     */
    override fun OnSuccess(valid_res: ValidationResponseModel?) {
        progressDialog.dismiss()
        val viewBtnContinue = requireView().findViewById<Button>(R.id.btnContinue)
        viewBtnContinue.isEnabled = true
        if(!valid_res!!.status)
        {
            if(valid_res.message != null){
                AlertDialog.Builder(context)
                    .setTitle(R.string.oops)
                    .setMessage(valid_res.message)
                    .setCancelable(false)
                    .setNegativeButton(R.string.close,null).show()
            }
            else
                Toast.makeText(context,"Response Status : ${valid_res.status} \n message : ${valid_res.message}!",Toast.LENGTH_LONG).show()
            return
        }
        initialIntent()

    }

    /**
     * A showing progress dialog means a switch validation was pending, so only then is Continue
     * re-enabled; every failure is shown as a toast.
     */
    override fun OnFailed(err: String?) {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
            requireView().findViewById<Button>(R.id.btnContinue).isEnabled = true
        }
        Toast.makeText(context,err,Toast.LENGTH_LONG).show()
    }

    /**
     * Called by the child pages with their total and trade type; a total is shown and cached only
     * if its type matches the active tab, so a page in the background cannot overwrite the visible
     * total.
     */
    fun setSumCost(sumCost: String ,type: Char)
    {
        if (purchaseEvent.localActiveTradeTypeTab.value != null && purchaseEvent.localActiveTradeTypeTab.value == type)
        {
            if (purchaseEvent.localActiveTradeTypeTab.value == AppContext.ARG_TRADE_BUY)
            {
                tempBuyValue = sumCost
                tvTotalTransaction.text = sumCost
            }
            else if (purchaseEvent.localActiveTradeTypeTab.value == AppContext.ARG_TRADE_SELL)
            {
                tempSellValue = sumCost
                tvTotalTransaction.text = sumCost
            }
            else if (purchaseEvent.localActiveTradeTypeTab.value == AppContext.ARG_TRADE_SWITCH)
            {
                tempSwitchValue = sumCost
                tvTotalTransaction.text = sumCost
            }
        }

    }

    private fun setupTabLayoutFragment(viewPager: ViewPager)
    {
        FragmentMemberList.clear()
        FragmentMemberList.add(FragmentModel(resources.getString(R.string.buy), buyFragment))
        FragmentMemberList.add(FragmentModel(resources.getString(R.string.sell),sellFragment))
        FragmentMemberList.add(FragmentModel(resources.getString(R.string.switch_fund),switchFragment))
        // A limit of 3 keeps all three pages alive, so their selection flags stay readable when
        // tabs change.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = FragmentPagerAdapter(childFragmentManager,FragmentMemberList)
        // Linking the tab layout to the pager makes the tab titles come from FragmentMemberList in
        // the same order.
        tradeTab.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewpager))
        TabHandler.setCustomIndicatorTablayout(tradeTab)


    }

    /**
     * Fills the confirmation intent according to the selected tab: buy and sell carry the order
     * date and payment details, buy also adds the fee, and switch carries the two funds, the total
     * and the unit type.
     */
    private fun initialIntent(){
        val intent = Intent(context,PurchaseConfirmationActivity::class.java)
        val tabIndex = tradeTab.selectedTabPosition
        if (tabIndex == INDEX_TAB_BUY)
        {
            purchaseEvent.localActiveTradeTypeTab.value = AppContext.ARG_TRADE_BUY
            setBuySellParam(intent)
            intent.putExtra(AppContext.ARG_PAYMENT_FEE,buyFragment.getFeeValue())
        }
        else if (tabIndex == INDEX_TAB_SELL)
        {
            purchaseEvent.localActiveTradeTypeTab.value = AppContext.ARG_TRADE_SELL
            setBuySellParam(intent)
        }
        else if (tabIndex == INDEX_TAB_SWITCH)
        {
            purchaseEvent.localActiveTradeTypeTab.value = AppContext.ARG_TRADE_SWITCH
            setSwitchParam(intent)
        }
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(intent,1)
    }

    /**
     * When confirmation ends with RESULT_OK and asks for a redirect, the order status screen is
     * opened; other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK )
        {
            if(data != null && requestCode == 1) {
                if(data.getBooleanExtra(AppContext.ARG_ORDER_STATUS_REDIRECT,false)) {
                    startActivity(Intent(context, OrderStatusActivity::class.java))
                }
            }
        }

    }
}
