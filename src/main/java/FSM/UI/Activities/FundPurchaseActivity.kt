/*
 * Lets the user enter a buy, sell or switch order for one fund, or import a holding into a Simport
 * card, and returns the result to the calling screen. onCreate reads the intent in loadData and
 * remaps the action type. A Simport import gets its order info from the intent and builds its
 * fragment at once; every other entry first fetches pre-submit order info, and the
 * PreSubmitOrderInfo OnSuccess callback stores it, picks the sell tab and calls setUI. On submit
 * the fragment's value is checked, locally for buys or through an asynchronous server check for
 * partial sells, and sendSubmit records the order and finishes with RESULT_OK. Most steps
 * dereference purchaseFragment and preSubmitOrderInfoObj with !!, so they need setUI, or the
 * proposalSwitchOut observer, to have run first.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.CoreManagement.ViewModels.ValidationViewModel
import FSM.Data.Model.AccountProfile
import FSM.Data.Model.FundModel
import FSM.Data.Model.MutablePortfolioItem
import FSM.Data.Model.NavModel
import FSM.Data.Model.PreSubmitOrderInfo
import FSM.Data.Model.ProposalOrderItem
import FSM.Data.Model.SimportCardModel
import FSM.Data.Model.SimportResponseModel
import FSM.Data.Model.SubmitStatusModel
import FSM.Data.Model.ValidationModel
import FSM.Data.Model.ValidationResponseModel
import FSM.Repositories.DBservice.DaoRepository
import FSM.UI.Fragments.FundPurchaseAllTypeFragment
import FSM.UI.Fragments.FundPurchaseFragment
import FSM.UI.Interface.IReturnForceBack
import FSM.UI.Interface.IReturnPreSubmitOrderInfo
import FSM.UI.Interface.IReturnSellValidation
import FSM.UI.Interface.IReturnSimportImport
import FSM.UI.Interface.IReturnSubmitStatus
import FSM.UI.Utility.ActionbarHandler

import android.graphics.drawable.ColorDrawable
import android.content.Intent
import android.app.AlertDialog
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import com.pst.fundsupermart.R

import io.realm.Realm

import java.util.ArrayList

import javax.inject.Inject

open class FundPurchaseActivity : FSMBaseActivity(), IReturnSubmitStatus, IReturnPreSubmitOrderInfo, IReturnSellValidation, IReturnForceBack, IReturnSimportImport
{
    @Inject
    lateinit var loginVM:LoginViewModel
    @Inject
    lateinit var validVM:ValidationViewModel
    @Inject
    lateinit var fundVM:FundViewModel
    @Inject
    lateinit var portfolio: PortfolioViewModel
    @Inject
    lateinit var purchaseEvent: PurchaseEventViewModel

    var actionType:Char = '\u0000'
    lateinit var menuFavoriteItem: MenuItem
    var fundObj:FundModel? = null
    var myProfile: AccountProfile? = null
    var purchaseFragment: FundPurchaseFragment? = null
    var activedFundName:String = ""
    var preSubmitOrderInfoObj:PreSubmitOrderInfo? = null
    // Entered amount or units as text; in edit mode loadData replaces it with the earlier value,
    // and commas are stripped before it is parsed.
    var value:String = "0.00"
    // Stays ' ' unless edit mode supplies a type; the proposal sell branch in OnSuccess treats
    // anything but ARG_PRICE_TYPE as a unit value.
    var valueType:Char = ' '
    var click_mode:Char = AppContext.ARG_ACTION_ADD
    var aimed:Char = AppContext.ARG_FUND_AIMED_INFO
    var coltrol_home:Boolean = false
    var fromPage:Char = ' '
    var setSellTab:Char = AppContext.ARG_PRICE_TAB
    var purchaseAllTypeFragment: FundPurchaseAllTypeFragment? = null
    var swoFundObj: ProposalOrderItem? = null
    var swiFundObj: ProposalOrderItem? = null

    var nav: NavModel = NavModel()
    var portCardObj: SimportCardModel? = null
    var fundSelected: MutablePortfolioItem? = null
    var activeTabId = 0
    // Read from the intent (default true) and forced to false in sendSubmit when the order comes
    // from the proposal screen.
    var isRedirectToTrade = true
    // True when the pre-submit info has no message, or once the user closes the warning dialog or
    // is forced back; buyActionCheckValid shows the warning only while it is false.
    var acknowledgeWarning = false
    // Opened in onCreate with the default configuration and closed in onDestroy; loadData uses it
    // to look up the fund.
    lateinit var realm : Realm

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // loadData must come before setTheme and setupActionBar, which read fromPage and
        // activedFundName, and setContentView must come before the steps that look up views.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)


        repository = DaoRepository()
        realm = Realm.getDefaultInstance()
        loadData()
        setTheme(PortfolioManager.instance!!.getThemeColor(fromPage))
        setContentView(R.layout.activity_fund_purchase)
        setupActionBar()
        setWidgetListener()
        observObj()

        // A Simport import already carries its order info in the intent, so no fetch is made and
        // the fragment is built straight away.
        if (fromPage == AppContext.ARG_FUND_AIMED_SIMPORT_IMPORT)
        {
            setUI()
        }
        else
        {
            // actionType has already been remapped here, so a buy started from the switch screen
            // runs the risk check as ARG_TRADE_SWITCH_IN.
            if (actionType == AppContext.ARG_TRADE_BUY || actionType == AppContext.ARG_TRADE_SWITCH_IN) {
                checkWarningRisk()
            }

            getPreSubmitOrderInfo()
        }
    }

    override fun onDestroy()
    {
        super.onDestroy()
        realm.close()
    }

    private fun observObj()
    {
        // In the proposal path setUI builds FundPurchaseAllTypeFragment and leaves
        // purchaseFragment null, so within this class this observer is what supplies the fragment
        // that submit reads; it keeps only the first one published.
        purchaseEvent.proposalSwitchOut.observe(this, Observer {
            if(purchaseFragment == null){
                purchaseFragment = it
            }
        })
    }

    fun checkWarningRisk()
    {
        portfolio.checkRisk(this, fromPage, activedFundName)
    }

    // Logs that the user accepted the risk warning for the fund, with the transaction type from
    // getTxTypeForLoging.
    open fun AcceptRiskLog(fundCode: String)
    {
        portfolio.Loging(true, fundCode, getTxTypeForLoging(), this)
    }
    // Logs the refusal and closes the loading dialog that is still showing.
    open fun DeclineRiskLog(fundCode: String){
        portfolio.Loging(false, fundCode, getTxTypeForLoging(), this)
        PortfolioManager.instance!!.dismissLoadingDialog()
    }

    // Logs a switch-in only when the screen was opened from the switch screen; every other entry,
    // proposal included, is logged as a buy.
    private fun getTxTypeForLoging(): Int
    {
        var txtype = AppContext.transactionActionBuy
        if(fromPage == AppContext.ARG_TRADE_SWITCH){
            txtype = AppContext.transactionActionSwitchIn
        }

        return txtype
    }

    // Shows a non-cancelable risk dialog, so the user must pick Accept or Decline; the flags
    // reveal the Thai and English account-risk or forex-risk sections, and the risk text comes
    // from PortfolioManager.
    fun showRiskAlertDialog(isForexRisk:Boolean =false, isAcctRisk:Boolean=false, positiveFnc:(String)->Unit, negativeFnc:(String)->Unit)
    {
        val mInflater: LayoutInflater = LayoutInflater.from(this)
        val layout : LinearLayout = mInflater.inflate(R.layout.risk_warning, null, false) as LinearLayout
        val tvRiskLvText = layout.findViewById<TextView>(R.id.tvRiskLvText)
        tvRiskLvText.text = PortfolioManager.instance!!.textRisk

        if(isAcctRisk){
            layout.findViewById<LinearLayout>(R.id.loWarnningRiskTH).visibility = View.VISIBLE
            layout.findViewById<LinearLayout>(R.id.loWarnningRiskEN).visibility = View.VISIBLE
        }

        if(isForexRisk){
            layout.findViewById<LinearLayout>(R.id.loWarnningForexTH).visibility = View.VISIBLE
            layout.findViewById<LinearLayout>(R.id.loWarnningForexEn).visibility = View.VISIBLE
        }

        MaterialAlertDialogBuilder(this)
            .setView(layout)
            .setCancelable(false)
            .setPositiveButton(resources.getString(R.string.accept)) { di, i ->
                positiveFnc(activedFundName);
                di.dismiss()
            }
            .setNegativeButton(resources.getString(R.string.decline)) { di, i ->
                negativeFnc(activedFundName);
                // Declining hands the fund name to the callback and then closes the whole purchase
                // screen.
                finish()
            }
            .show()
    }
    open fun setWidgetListener()
    {
        // The view model's enable flag drives both the submit and the import button.
        purchaseEvent.isEnableBtn.observe(this, Observer {
            enableSubmitBtn(it!!)
        })

        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            // The button is turned off before validation; for a partial sell it stays off while
            // the server check runs, and the sell-validation OnSuccess turns it back on when the
            // server rejects the order.
            enableSubmitBtn(false)

            value = purchaseFragment!!.getValue()
            // For a partial sell this returns false at once, and the submit happens later from the
            // ValidationResponseModel callback.
            if (validInvestment(value)) {
                sendSubmit(value)
            }
        }

        //simport
        findViewById<Button>(R.id.btnImportToSimport).setOnClickListener {
            sendImport()
        }
    }

    private fun sendImport() {
        // Reads the NAV shown on screen, for example "1,234.56" becomes 1234.56; a zero NAV stops
        // the import with a warning.
        val nav = findViewById<MaterialTextView>(R.id.tvNavPrice).text.toString().replace(",", "").toDouble()

        if (nav == 0.0)
            PortfolioManager.instance!!.showDialog(
                this,
                R.string.warning,
                resources.getString(R.string.warning_nav_is_zero)
            )
        else {
            val obj = purchaseFragment!!.getSimportObj()

            // The loading dialog shown here is closed by OnImportSuccess or OnFailed.
            PortfolioManager.instance!!.showLoadingDialog(this)

            portfolio.importSimport(obj, this)
        }
    }

    open fun sendSubmit(  commitValue:String )
    {
        // Only direct buys and sells go into the basket keeper and the pre-submit cache;
        // switch-screen and proposal orders skip both.
        if((actionType == AppContext.ARG_TRADE_SELL ||  actionType == AppContext.ARG_TRADE_BUY)
            &&
            (fromPage != AppContext.ARG_TRADE_SWITCH)  // for Switch Screen
            &&
            (fromPage != AppContext.ARG_PROPOSAL_SCREEN) //for proposal screen
        ){
            MMFManager.getInstance(MMFManager.context!!).addToBasketKeeper(
                purchaseFragment!!.getFundCode()
                ,commitValue
                ,click_mode
                ,actionType
                ,purchaseFragment!!.getTabIndex()
            )

            // keep preSubmit object
            keepPreSubmitOrderInfo()
        }

        if(fromPage == AppContext.ARG_PROPOSAL_SCREEN ){
            this.isRedirectToTrade = false
        }
        purchaseEvent.setPurchaseFinish(true,this.isRedirectToTrade)

        val keeper = PortfolioManager.instance!!.keeper_basket_buy
        // The result carries the fund code, the fragment's current value, the pre-submit info, the
        // action type and the selected tab for the calling screen.
        val intent = Intent()
        intent.putExtra("fund", purchaseFragment!!.getFundCode())
        intent.putExtra("amount", purchaseFragment!!.getValue())
        intent.putExtra(AppContext.ARG_PRESUBMIT_OBJ, preSubmitOrderInfoObj as Parcelable?)
        intent.putExtra(AppContext.ARG_FUND_PURCHASE_TYPE, actionType )
        intent.putExtra(AppContext.ARG_SELL_INDEX_TAB, purchaseFragment!!.getTabIndex())

        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the assessment screen, a true ACTION_DO_ASSESSMENT opens the compliance update
        // page, no data closes this screen, and false leaves it open.
        if(requestCode == AppContext.ACTIVITY_REQUEST_ASSESSMENT){
            if(data != null){
                val isDoAssess = data.getBooleanExtra(AppContext.ACTION_DO_ASSESSMENT,false)
                if(  isDoAssess)
                {
                    PortfolioManager.instance!!.handleWebActionRow(this, PortfolioManager.instance!!.signinDataModel!!.updateComplianceUrl, R.string.update_kyc)
                }
            }else{
                this.finish()
            }
        }
    }

    // Buys and switch-ins from the switch screen pass without local checks; other buys run the
    // minimum checks. Sells on the all-units tab pass at once; any other sell tab starts the
    // server check, shows the loading dialog and returns false.
    private fun validInvestment(value:String): Boolean
    {
        if(actionType == AppContext.ARG_TRADE_BUY || actionType == AppContext.ARG_TRADE_SWITCH_IN){
            if(fromPage != AppContext.ARG_TRADE_SWITCH){  // Validation Switch in
                return buyActionCheckValid(value)
            }
            return true
        }else{
            //sell
            val data = initialObj(AppContext.transactionActionSell)

            if(purchaseFragment!!.getTabIndex() != AppContext.ARG_ALL_UNIT_TAB){
                PortfolioManager.instance!!.showLoadingDialog(this)
                validVM.checkValidationSellPurchase(data,this)
            }else{
                return true
            }
        }

        return false
    }
    // On the price tab the value goes to data.value, where empty text becomes 0.0; on other tabs
    // it goes to data.units, so "1,500.00" becomes 1500.0.
    private fun initialObj(ttyps:Int):ValidationModel{
        val data = ValidationModel()
        data.fundCode = fundObj!!.code
        data.transactionType = ttyps.toString()// transactionAction
        if(purchaseFragment!!.getTabIndex() == AppContext.ARG_PRICE_TAB){
            data.value = purchaseFragment!!.getValue().replace(",", "").run {
                if (isNotEmpty()) {
                    this.toDouble()
                } else {
                    0.0
                }
            }
        }else{
            data.units = purchaseFragment!!.getValue().replace(",", "").toDouble()
        }
        return data
    }
    // A first investment is checked against min1stInv and later ones against minInv, and a minimum
    // of zero or less skips the check; with minInv 1000 and 500 entered, the dialog shows and
    // false is returned.
    private fun buyActionCheckValid(txValue: String): Boolean
    {
        if(preSubmitOrderInfoObj!!.initialInvestment)
        {
            if(preSubmitOrderInfoObj?.min1stInv!! > 0){
                if(txValue.toDouble() < preSubmitOrderInfoObj?.min1stInv!!){
                    var mesg = resources.getString(R.string.min_1st_order_warning)
                    mesg = String.format(mesg , preSubmitOrderInfoObj?.min1stInv!! )
                    AlertDialog.Builder(this)
                        .setTitle(R.string.oops)
                        .setMessage(mesg)
                        .setNegativeButton(R.string.close, null)
                        .create().show()
                    return false
                }
            }
        } else {
            if (preSubmitOrderInfoObj?.minInv!! > 0) {
                if (txValue.toDouble() < preSubmitOrderInfoObj?.minInv!!) {
                    var mesg = resources.getString(R.string.min_order_warning)
                    mesg = String.format(mesg, preSubmitOrderInfoObj?.minInv!!)

                    AlertDialog.Builder(this)
                        .setTitle(R.string.oops)
                        .setMessage(mesg)
                        .setNegativeButton(R.string.close, null)
                        .create().show()
                    return false
                }
            }
        }

        // Whenever the info has a message the result is allowBuy, whether or not the warning was
        // shown; closing the dialog marks it acknowledged so later taps do not show it again.
        if(!TextUtils.isEmpty(preSubmitOrderInfoObj?.message)){
            if( !acknowledgeWarning )
            {
                AlertDialog.Builder(this)
                            .setTitle(R.string.oops)
                            .setMessage(preSubmitOrderInfoObj?.message)
                            .setNegativeButton(R.string.close){di, i ->
                                acknowledgeWarning = true
                            }
                            .create().show()
            }
            return preSubmitOrderInfoObj?.allowBuy!!
        }
        return true
    }

    override fun onStop() {
        super.onStop()
    }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.actionbar_menu, menu)
        // The shared action bar menu is inflated and then set to its no-menu state.
        ActionbarHandler.ItemEnable(menu, ActionbarHandler.NO_MENU_ACTIONBAR)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item?.itemId

        when (id) {
            // The up arrow closes the screen, and the result stays whatever was set before.
            android.R.id.home ->{
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onStart()
    {
        super.onStart()
        // Applies the last published enable state, if there is one, without waiting for the next
        // change.
        purchaseEvent.isEnableBtn.value?.run { enableSubmitBtn(this) }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun loadData()
    {
        // The fund name extra is required; loadData throws if it is missing.
        activedFundName = intent.getStringExtra(AppContext.ARG_FUND_SELECTED)!!
        actionType = intent.getCharExtra(AppContext.ARG_FUND_PURCHASE_TYPE , AppContext.ARG_TRADE_BUY)
        click_mode = intent.getCharExtra(AppContext.ARG_ACTION_CLICK_MODE , AppContext.ARG_ACTION_ADD)
        aimed = intent.getCharExtra(AppContext.ARG_FUND_AIMED_TYPE , AppContext.ARG_FUND_AIMED_INFO)
        setSellTab = intent.getCharExtra(AppContext.ARG_SELL_INDEX_TAB, AppContext.ARG_PRICE_TAB)
        // When no source screen is given, the default is ARG_TRADE_BUY.
        fromPage = intent.getCharExtra(AppContext.ARG_FROM_SCREEN, AppContext.ARG_TRADE_BUY)
        isRedirectToTrade = intent.getBooleanExtra(AppContext.ARG_IS_REDIRECT_TO_TRADE, true)
        if(fromPage == AppContext.ARG_FUND_AIMED_SIMPORT_IMPORT){
            preSubmitOrderInfoObj = intent?.getParcelableExtra(AppContext.ARG_FUND_OBJ_SELECTED)
            portCardObj = intent.getParcelableExtra(AppContext.ARG_SIMPORT_CARD_OBJ)
            fundSelected = intent.getParcelableExtra(AppContext.ARG_PORT_OBJ_SELECTED)
        }

        // A proposal switch-out receives both legs of the switch; on the switch screen a sell
        // becomes a switch-out and any other type becomes a switch-in.
        if(fromPage == AppContext.ARG_PROPOSAL_SCREEN && actionType == AppContext.ARG_TRADE_SWITCH_OUT){// proposal Screen put Obj From Summary/switching
            swoFundObj = intent.getParcelableExtra(AppContext.ARG_SWITCH_OUT_FUND)
            swiFundObj = intent.getParcelableExtra(AppContext.ARG_SWITCH_IN_FUND)
        }else if(fromPage == AppContext.ARG_TRADE_SWITCH){
            if(actionType == AppContext.ARG_TRADE_SELL){
                actionType = AppContext.ARG_TRADE_SWITCH_OUT
            }else{
                actionType =  AppContext.ARG_TRADE_SWITCH_IN
            }
        }

        myProfile = PortfolioManager.instance!!.accountProfile
        // Edit mode must supply the earlier value, and its type defaults to the price type.
        if(click_mode == AppContext.ARG_ACTION_EDIT){
            value  = intent.getStringExtra(AppContext.ARG_PURCHASE_VALUE)!!
            valueType = intent.getCharExtra(AppContext.ARG_UNITTYPE_VALUE,AppContext.ARG_PRICE_TYPE )
        }

        fundObj = repository.getFund(realm,activedFundName)
    }

     fun getPreSubmitOrderInfo()
    {
        // The loading dialog shown here is closed by setUI on success or by Onfailed.
        PortfolioManager.instance!!.showLoadingDialog(this)

        val model = PortfolioManager.instance!!
        var accno = myProfile!!.accountNo

        // The transaction id comes from the remapped actionType, and this activity is passed as
        // the listener whose OnSuccess gets the result.
        portfolio.getPresubmitOrderInfo(accno ,
            activedFundName,
            model.getTransactionId(actionType),
            this)
    }

    fun keepPreSubmitOrderInfo(){
        // Cached by fund code, so a later order for the same fund replaces the earlier entry.
        PortfolioManager.instance!!.preorderSubmitList.put(preSubmitOrderInfoObj!!.fundCode
            ,preSubmitOrderInfoObj!!)
    }

    open fun setUI(){
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        val b = Bundle()

        b.putParcelable(AppContext.ARG_FUND_OBJ_SELECTED,preSubmitOrderInfoObj)
        b.putChar(AppContext.ARG_FUND_PURCHASE_TYPE ,  actionType)
        b.putString(AppContext.ARG_PURCHASE_VALUE, value)
        b.putChar(AppContext.ARG_ACTION_CLICK_MODE, click_mode)
        b.putChar(AppContext.ARG_SELL_INDEX_TAB, setSellTab)
        b.putChar(AppContext.ARG_FROM_SCREEN, fromPage)
        b.putParcelable(AppContext.ARG_SIMPORT_CARD_OBJ, portCardObj)

        // The switch pair is passed on only when a switch-in fund exists, which only the proposal
        // switch-out path sets.
        if(swiFundObj != null ){
            b.putParcelable(AppContext.ARG_SWITCH_IN_FUND,swiFundObj )
            b.putParcelable(AppContext.ARG_SWITCH_OUT_FUND,swoFundObj )
        }
        // A proposal with a switch-in fund gets the all-type fragment; every other case gets the
        // plain purchase fragment with the simple-info flag.
        if(fromPage == AppContext.ARG_PROPOSAL_SCREEN && swiFundObj != null){
            purchaseAllTypeFragment = FundPurchaseAllTypeFragment()
            purchaseAllTypeFragment!!.arguments = b
            ft.replace(R.id.loFundPurchaseContent, purchaseAllTypeFragment!!)
        }else{
            b.putBoolean(AppContext.ARG_SWITCH_IS_REQUIRE_SIMPLE_INFO,true)
            purchaseFragment = FundPurchaseFragment()
            purchaseFragment!!.arguments = b
            ft.replace(R.id.loFundPurchaseContent, purchaseFragment!!)
        }
        // commitAllowingStateLoss lets the commit go through even after the state is saved, since
        // setUI can run from an asynchronous callback.
        ft.commitAllowingStateLoss()

        // Simport imports show only the import button; every other flow shows only submit.
        if(fromPage == AppContext.ARG_FUND_AIMED_SIMPORT_IMPORT){
            findViewById<Button>(R.id.btnSubmit).visibility = View.GONE
            findViewById<Button>(R.id.btnImportToSimport).visibility = View.VISIBLE
        }
        else{
            findViewById<Button>(R.id.btnSubmit).visibility = View.VISIBLE
            findViewById<Button>(R.id.btnImportToSimport).visibility = View.GONE
        }

        PortfolioManager.instance!!.dismissLoadingDialog()
    }

    private fun setupActionBar()
    {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The bar color depends on the source screen, and the title is the fund name.
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(ActionbarHandler.dicitionBarColor(this, fromPage)))
        getActionBarTitleView()!!.findViewById<TextView>(R.id.tvTitleActionBar).text = activedFundName
    }

    fun getActionBarTitleView(): View? {
        val window = window
        val decorView = window.decorView
        // The title view is found by resource name at run time and may be null; setupActionBar
        // assumes it exists.
        val resId = resources.getIdentifier("tvTitleActionBar", "id", packageName)
        return decorView.findViewById(resId)
    }

    open fun OnSuccess(portList: ArrayList<MutablePortfolioItem?>)
    {
        val list = ArrayList<MutablePortfolioItem?>()
        list.addAll(portList)
    }

    override fun OnSuccess(obj: PreSubmitOrderInfo?)
    {
        preSubmitOrderInfoObj = obj
        // A null message counts as already acknowledged, so buyActionCheckValid never shows a
        // warning dialog.
        acknowledgeWarning = obj!!.message == null

        validVM.checkPresubmitInfo(this, actionType,obj,this)

        // For proposal sells and switch-outs the starting tab follows the earlier value: an amount
        // of "5,000" against 4,800 available opens the all-units tab, and 3,000 keeps the price
        // tab; unit values compare against availableUnits and fall back to the some-units tab.
        if ((actionType == AppContext.ARG_TRADE_SELL || actionType == AppContext.ARG_TRADE_SWITCH_OUT) && fromPage == AppContext.ARG_PROPOSAL_SCREEN)
        {
            if (valueType == AppContext.ARG_PRICE_TYPE)
            {
                setSellTab = AppContext.ARG_PRICE_TAB
                if (value.replace(",", "").toDouble() >= obj.availableAmount)
                {
                    setSellTab = AppContext.ARG_ALL_UNIT_TAB
                }
            }
            else
            {
                setSellTab = AppContext.ARG_SOME_UNIT_TAB
                if (value.replace(",", "").toDouble() >= obj.availableUnits)
                {
                    setSellTab = AppContext.ARG_ALL_UNIT_TAB
                }
            }
        }

        setUI()
    }

    fun forceBackStep( ){
        // Same effect as OnForceBack: marks the warning acknowledged and closes the screen.
        acknowledgeWarning = true
        finish()
    }

    override fun OnSuccess(obj: SubmitStatusModel) {
        // status is text, so only a case-insensitive "true" counts as success; anything else shows
        // the server message.
        if(!obj.status.toBoolean()){
            Toast.makeText(this, obj.message, Toast.LENGTH_LONG).show()
        }
    }
    override fun Onfailed(err:String?) {
        // The toast uses the application context from MMFManager, not this activity.
        PortfolioManager.instance!!.dismissLoadingDialog()
        Toast.makeText(MMFManager.context, err, Toast.LENGTH_LONG).show()
    }
    fun enableSubmitBtn(flg:Boolean){
        // Both buttons change together, whichever one the flow is showing.
        findViewById<Button>(R.id.btnSubmit).isEnabled = flg
        findViewById<Button>(R.id.btnImportToSimport).isEnabled = flg
    }

    //==========implement Interface Sell Validation
    override fun OnSuccess(  valid_res: ValidationResponseModel?)
    {
        // Handles the partial-sell server check: no response shows a connection error, a rejection
        // shows the server message and re-enables the buttons, and an approval submits the
        // fragment's current value.
        var mAlert = AlertDialog.Builder(this)
            .setCancelable(false)
            .setPositiveButton("OK",null)

        PortfolioManager.instance!!.dismissLoadingDialog()
        if(valid_res != null ){
                if(!valid_res!!.status){
                    mAlert.setMessage(valid_res.message).create().show()
                    enableSubmitBtn(true)
                }
                else{
                    enableSubmitBtn(false)
                    sendSubmit(purchaseFragment!!.getValue())
                }
        }else{
            mAlert.setMessage(R.string.error_connect_server).create().show()
        }
    }

    override fun OnForceBack() {
        // Marks the warning acknowledged before closing so it is not shown again on the way out.
        acknowledgeWarning = true
        finish()
    }

    ////////////////interface simport Import
    override fun OnImportSuccess(objSimportImport: SimportResponseModel) {
        // On success the response is returned to the caller with RESULT_OK and the screen closes;
        // on failure only the message is shown and the screen stays open.
        PortfolioManager.instance!!.dismissLoadingDialog()
        if (objSimportImport.success)
        {
            Toast.makeText(this, getString(R.string.success), Toast.LENGTH_LONG).show()
            val intent = Intent()

            intent.putExtra(AppContext.ARG_SIMPORT_DATA, objSimportImport as Parcelable)
            setResult(RESULT_OK, intent)

            finish()
        }
        else
            Toast.makeText(this, objSimportImport.message, Toast.LENGTH_LONG).show()
    }
    override fun OnFailed(err: String?) {
        // Closes the loading dialog from sendImport before showing the error.
        PortfolioManager.instance!!.dismissLoadingDialog()
        Toast.makeText(MMFManager.context, err, Toast.LENGTH_LONG).show()
    }

}
