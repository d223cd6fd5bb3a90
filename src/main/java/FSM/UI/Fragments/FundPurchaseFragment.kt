/*
 * Runs an order-entry screen for buying, selling or switching a fund, and for recording a simport
 * buy or sell against a port card. onActivityCreated opens a Realm, reads the order settings from
 * the arguments, builds either the simport layout or the regular portfolio layout, wires the field
 * and tab listeners, then observes the NAV. For simport, setUI asks PortfolioViewModel for history
 * or holdings, and the layout is only finished when OnSuccess is called back. Typed amounts are
 * checked against the available amount or units and pushed, with the order date and the
 * submit-button state, into PurchaseEventViewModel. getValue and getSimportObj then read the
 * entered order back out.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.Data.Model.AppSettingsModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.MutablePortfolioItem
import FSM.Data.Model.PreSubmitOrderInfo
import FSM.Data.Model.SimportCardModel
import FSM.Data.Model.SimportDataModel
import FSM.Data.Model.SimportImportModel
import FSM.Data.Model.SimportResponseModel
import FSM.Repositories.DBservice.DaoRepository
import FSM.UI.Interface.IRepository
import FSM.UI.Interface.IReturnPortfolioInfo
import FSM.UI.Interface.IReturnSimportData
import FSM.UI.Utility.Format.Companion.DECIMAL_0
import FSM.UI.Utility.Format.Companion.DECIMAL_2
import FSM.UI.Utility.Format.Companion.DECIMAL_4
import FSM.UI.Utility.Format.Companion.dateCloseupForamt
import FSM.UI.Utility.Format.Companion.dateSlashFormat
import FSM.UI.Utility.Format.Companion.dateSlashTimeFormat
import FSM.UI.Utility.Format.Companion.stringToDate
import FSM.UI.Utility.Format.Companion.toDateFormat
import FSM.UI.Utility.Format.Companion.toNumberFormat
import FSM.UI.Utility.NumberTextWatcher

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer

import com.pst.fundsupermart.R

import dagger.android.support.DaggerFragment

import io.realm.Realm

import kotlinx.android.synthetic.main.fragment_fund_purchase.*

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

import javax.inject.Inject

/**
 * Implements IReturnPortfolioInfo and IReturnSimportData so PortfolioViewModel can hand simport
 * responses and errors back through OnSuccess, OnFailed and Onfailed; open so setUI can be
 * overridden.
 */
open class FundPurchaseFragment : DaggerFragment(), IReturnPortfolioInfo,IReturnSimportData {

    /**
     * fundVM carries the simport NAV and its date as shared state; observeValue reacts to every
     * NAV change.
     */
    @Inject
    lateinit var fundVM: FundViewModel
    @Inject
    lateinit var loginVM:LoginViewModel
    @Inject
    lateinit var purchaseEvent: PurchaseEventViewModel
    @Inject
    lateinit var portfolio: PortfolioViewModel

    /**
     * Only set when isRequireSimpleInfo is true, but getSimportObj dereferences it with !!, so a
     * simport submit needs it present.
     */
    var simpleFundInfo: SimpleFundInfoFragment? = null
    lateinit var dateSetListener: DatePickerDialog.OnDateSetListener
    lateinit var cal: Calendar
    /**
     * Assigned in onActivityCreated before loadData, which uses it to look up fundObj.
     */
    lateinit var repository: IRepository
    /**
     * Opened in onActivityCreated and closed in onDestroy; getSimportObj uses its own separate
     * instance.
     */
    lateinit var realm: Realm
    /**
     * Assigned only when fromScreen is ARG_FUND_AIMED_SIMPORT_IMPORT; getHistory,
     * getCurrentHolding and getSimportObj read it, so reaching them on any other screen throws
     * UninitializedPropertyAccessException.
     */
    lateinit var portCardObj: SimportCardModel


    var fundObj: FundModel? = null
    var actionType = AppContext.ARG_TRADE_BUY
    /**
     * Prefill text from the arguments; setAmountUnitEditText treats both "" and "0.00" as no
     * value.
     */
    var valueUnit = "0.00"
    /**
     * Chooses whether etAmountUnit holds baht (price tab) or units (some-unit or all-unit tab),
     * which drives checkAvailable, getUnit and getPriceValue.
     */
    var tabIndexActived = AppContext.ARG_PRICE_TAB
    var fromScreen = AppContext.ARG_TRADE_BUY
    var activedFundObj: PreSubmitOrderInfo? = null
    var appSettings: AppSettingsModel? = null
    var isFavorite = false
    var isRequireSimpleInfo = true
    private var isRedirectToTrade = true
    var CreateDate = "-"
    val dateFormatForSubmit = "dd/MM/yyyy HH:mm:ss"
    var expiredDate = ""
    /**
     * Cleared while checkAvailable rewrites etAmountUnit on the all-unit tab, so the field watcher
     * does not re-enter the check, and left false for a simport buy.
     */
    var isCheckValue = true //allow change value
    /**
     * Filled only for a simport sell, sorted with TxDateComparator.
     */
    var holdingListData = ArrayList<SimportDataModel>()
    /**
     * Set from the history response in OnSuccess for a simport buy; when it stays null the picker
     * falls back to the fund's investOpenDate.
     */
    var minDateForSimBuy:Date?=null

    /**
     * sdf holds the date-only pattern, fdf the date-and-time pattern used for the order date
     * string.
     */
    val sdf = SimpleDateFormat(dateSlashFormat)
    val fdf = SimpleDateFormat(dateSlashTimeFormat)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_fund_purchase, container, false)
    }
    /**
     * Order matters: repository must exist before loadData calls getFund, loadData must set
     * actionType and fromScreen before setUI branches on them, and listeners are attached after
     * the initial prefill so it does not trigger them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        repository = DaoRepository()
        // The isInitialized check avoids touching an unset realm on the first call; on a later
        // call the previous instance is closed so it does not stay open.
        if (this::realm.isInitialized && !realm.isClosed) realm.close()
        realm = Realm.getDefaultInstance()
        loadData()
        setUI()
        setWidgetListener()
        observeValue()
    }

    private fun observeValue() {
        fundVM.simportNav.observe(viewLifecycleOwner, Observer {
            val res = toNumberFormat(it,DECIMAL_4)
            tvNavPrice.text = res
            if (actionType == AppContext.ARG_TRADE_SELL) {
                computeAvailableValue(res.replace(",","").toDouble())
            }
        })
    }


    /**
     * Recomputes what can be sold: units are summed from holdings up to the investment date and
     * amount is NAV times units. Example: holdings of 100 and 50 units on or before the date at
     * NAV 10 give 150 units and 1,500.00; the already typed amount is then re-checked against the
     * new limits.
     */
    private fun computeAvailableValue(nav: Double) {
        activedFundObj!!.availableUnits= getSumUnitFromSimportCurrentHolding()
        activedFundObj!!.availableAmount= nav*activedFundObj!!.availableUnits
        tvCurrentValue.text = toNumberFormat(activedFundObj!!.availableAmount, DECIMAL_2)
        tvUnit.text = toNumberFormat(activedFundObj!!.availableUnits, DECIMAL_4)
        checkEnableSimportButton()

        if(etAmountUnit.text.toString().isNotEmpty()){
            checkAvailable(etAmountUnit.text.toString().replace(",", "").toDouble())

        }
    }

    // sums the units of holdings dated on or before the investment date
    private fun getSumUnitFromSimportCurrentHolding(): Double {
        var sumUnit = 0.0

        holdingListData.forEach {
            // The investment date text is parsed once per holding; each holding must have a
            // non-null txDate or the !! throws.
            val investmentDate = stringToDate(tvInvestmentDate.text.toString(), dateSlashFormat)
            // Equality is Date.equals, an exact instant match, so only holdings strictly before or
            // at exactly the parsed instant are counted.
            if(it.txDate!!.before(investmentDate) || it.txDate!! == investmentDate)
            {
                sumUnit+=it.units
            }

        }
        return  sumUnit

    }
    /**
     * Counterpart of the Realm opened in onActivityCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }


    private fun setWidgetListener() {

        // Both segment controls get listeners that hold a reference to this fragment.
        loUnitTab.invoke( AllSegmentsCheckListener(this@FundPurchaseFragment))

        loSimportUnitTab.invoke( BahtUnitCheckListener(this@FundPurchaseFragment))

        // Reacts to every edit of the amount/unit field: empty text counts as 0.0, commas are
        // stripped, and the value is checked and published as the switching value only while
        // isCheckValue is true.
        etAmountUnit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence?, arg1: Int, arg2: Int, arg3: Int) { }
            override fun onTextChanged(cs: CharSequence?, arg1: Int, arg2: Int, arg3: Int) { }
            override fun afterTextChanged(arg0: Editable?) {
                // A lone "." is skipped because it cannot be parsed as a number while the user is
                // still typing a decimal.
                if (arg0.toString().trim() != ".") {
                    val unit = if (arg0!!.isEmpty()) 0.0 else arg0.toString().replace(",", "").toDouble()

                    if(isCheckValue)
                        checkValue(unit)
                }
            }
            fun checkValue(input: Double) {
                checkAvailable(input)

                purchaseEvent.setSwitchingValue(input)

            }
        })

        // Sets the initial submit-button state for each field and adds the watcher that toggles it
        // on each edit; etAmountUnit gets an empty default, so a buy or sell starts disabled
        // there.
        setAmountUnitEditText(etAmountUnit)
        setAmountUnitEditText(etAmountMoney, valueUnit)


        // For a simport buy the availability check is switched off, since there are no holdings to
        // compare against; the watcher above reads isCheckValue on each edit, so this later
        // assignment still applies to it.
        if (fromScreen == AppContext.ARG_TRADE_SIMPORT && (actionType == AppContext.ARG_TRADE_BUY)) {
            isCheckValue = false
        }


        etAmountMoney.addTextChangedListener(NumberTextWatcher(etAmountMoney))
        // isCheckValue is passed as a Boolean value at this moment, so later toggles of the field
        // are not seen by this watcher.
        etAmountUnit.addTextChangedListener(NumberTextWatcher(etAmountUnit,activedFundObj,isCheckValue))


        // Tapping the NAV opens an input dialog prefilled with the current NAV text, with a
        // callback object that holds this fragment.
        loSimportNAV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                PortfolioManager.instance!!.showDialogInput(
                    this@FundPurchaseFragment.requireActivity(),
                    resources.getString(R.string.edit_simport_nav),
                    false,
                    0,
                    "input value",
                    tvNavPrice.text.toString(), false, OnclickSubmitNavReference(this@FundPurchaseFragment)
                )

            }

        })

        loTransactionForSimport.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {


                PortfolioManager.instance!!.showDatePicker(requireActivity())
            }

        })



    }

    /**
     * Formats the new NAV to 4 decimals and stores it in fundVM; that change reaches the observer
     * in observeValue, which for a sell recomputes the available units and amount.
     */
    fun OnclickSubmitNav(newValue:String){

        val res = toNumberFormat(newValue,DECIMAL_4)

        tvNavPrice.text = res
        fundVM.setSimportNav(res.replace(",","").toDouble())
    }


    /**
     * On the price tab the input is compared with availableAmount, on the some-unit tab with
     * availableUnits; reaching or passing the limit switches to the all-unit tab, sets the unit
     * type to units, warns and returns false. Example: 150 units available and 150 typed on the
     * some-unit tab move to the all-unit tab. Any other tab value returns true without changes.
     */
    fun checkAvailable(inputValue: Double): Boolean {
        if (tabIndexActived == AppContext.ARG_PRICE_TAB) {
            if (inputValue >= activedFundObj!!.availableAmount) {
                setAllAmountUnitTab()
                purchaseEvent.setUnitTypeValue(requireActivity().resources.getString(R.string.units))

                showOKDialog(
                    requireActivity().resources.getString(R.string.warning),
                    requireActivity().resources.getString(R.string.amount_change_to_all_unit)
                )
                return false
            } else {
                purchaseEvent.setUnitTypeValue(requireActivity().resources.getString(R.string.baht))
            }
        } else if (tabIndexActived == AppContext.ARG_SOME_UNIT_TAB) {
            if (inputValue >= activedFundObj!!.availableUnits) {
                setAllAmountUnitTab()
                purchaseEvent.setUnitTypeValue(requireActivity().resources.getString(R.string.units))
                showOKDialog(
                    requireActivity().resources.getString(R.string.warning),
                    requireActivity().resources.getString(R.string.amount_change_to_all_unit)
                )
                return false
            } else {
                purchaseEvent.setUnitTypeValue(requireActivity().resources.getString(R.string.units))
            }
        } else if (tabIndexActived == AppContext.ARG_ALL_UNIT_TAB) {
            // setAllAmountUnitTab writes into etAmountUnit, which fires the field watcher; turning
            // checks off here stops checkAvailable from calling itself again.
            isCheckValue = false
            // On the all-unit tab an input below the available units drops back to the some-unit
            // tab.
            if (inputValue >= activedFundObj!!.availableUnits) {
                setAllAmountUnitTab()
            } else {
                setSomeAmountUnitTab()
            }
            isCheckValue = true
        }
        return true
    }

    /**
     * Submit is enabled only with a non-null, non-zero NAV and a non-empty unit field.
     */
    fun checkEnableSimportButton() {

        if (fundVM.simportNav.value == 0.0 || fundVM.simportNav.value == null){
            purchaseEvent.setEnableSubmitButton(false)
            return
        }
        if(etAmountUnit.text.toString().isNotEmpty()){

            purchaseEvent.setEnableSubmitButton(true)

        }
        else{
            purchaseEvent.setEnableSubmitButton(false)

        }
    }

    /**
     * Hides the keyboard, labels the field as units, selects segment 2 and fills the field with
     * all available units at 4 decimals; that write fires the field's watchers.
     */
    fun setAllAmountUnitTab() {
        PortfolioManager.instance!!.hideKeyboard(MMFManager.context!!, etAmountUnit!!.windowToken)
        //set amount & unit tab
        tvUnitOrBaht.text = requireActivity().getString(R.string.units)
        loUnitTab.invoke {
            setInitialCheckedIndex(2)
            tabIndexActived = AppContext.ARG_ALL_UNIT_TAB
            etAmountUnit.setText(toNumberFormat(activedFundObj!!.availableUnits.toString(), DECIMAL_4))

        }
    }

    /**
     * Shows the keyboard and focuses the field on segment 1 without clearing what is typed.
     */
    fun setSomeAmountUnitTab() {
        PortfolioManager.instance!!.showKeyboard(MMFManager.context!!, etAmountUnit)
        etAmountUnit.requestFocus()

        loUnitTab.invoke {
            setInitialCheckedIndex(1)
            tabIndexActived = AppContext.ARG_SOME_UNIT_TAB

        }
    }

    /**
     * Publishes the unit type and typed value only for the switch and aimed-sell screens; a blank
     * field is sent as 0.0.
     */
    fun updateSwitchValue(unitType: String) {

        val switchVal: String

        switchVal = if(etAmountUnit.text.toString().trim() != ""){
            etAmountUnit.text.toString()
        }
        else{
            "0.0"
        }




        if (fromScreen == AppContext.ARG_TRADE_SWITCH || fromScreen == AppContext.ARG_FUND_AIMED_SELL) {
            purchaseEvent.setUnitTypeValue(unitType)
            purchaseEvent.setSwitchingValue(switchVal.replace(",", "").toDouble())
        }
    }

    /**
     * Sets the starting submit state. For buy or sell it is enabled only when default is neither
     * "" nor "0.00" (so "1,000.00" enables it), and a buy from the switch screen is always
     * enabled; other action types follow switchingFundValue, where a null value is not equal to
     * 0.0 and so also enables it.
     */
    fun setAmountUnitEditText(et: EditText, default: String = "") {
        if (actionType == AppContext.ARG_TRADE_BUY || actionType == AppContext.ARG_TRADE_SELL) {
            if (default == "" || default == "0.00") {
                purchaseEvent.setEnableSubmitButton(false)
            } else {
                purchaseEvent.setEnableSubmitButton(true)
            }
            if (actionType == AppContext.ARG_TRADE_BUY && fromScreen == AppContext.ARG_TRADE_SWITCH) {
                purchaseEvent.setEnableSubmitButton(true)
            }
        } else {
            if (purchaseEvent.switchingFundValue.value == 0.0) {
                purchaseEvent.setEnableSubmitButton(false)
            } else {
                purchaseEvent.setEnableSubmitButton(true)
            }
        }
        initialNumChangeBuySellType(et)
    }


    private fun initialNumChangeBuySellType(et:EditText){

        et.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(cs: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {
                val cur_value =
                    if ((cs!!.isEmpty())) false else cs.trim() != "" && cs.toString() != "-" && cs.toString() != "." && cs.toString().replace(
                        ",",
                        ""
                    ).toDouble() != 0.0
                purchaseEvent.setEnableSubmitButton(cur_value)

            }
        })

    }
    override fun onStop() {
        super.onStop()
    }



    override fun onStart() {
        super.onStart()
    }
    override fun onResume() {
        super.onResume()

    }

    /**
     * Requires arguments holding ARG_FUND_OBJ_SELECTED; Bundle.getChar returns the zero char for a
     * missing key, so a missing action type or tab matches none of the AppContext branches.
     */
    private fun loadData() {
        cal = Calendar.getInstance()
        appSettings = PortfolioManager.instance!!.getAppSettings()
        activedFundObj =
            this.arguments!!.getParcelable<PreSubmitOrderInfo>(AppContext.ARG_FUND_OBJ_SELECTED)
        actionType =
            this.arguments!!.getChar(AppContext.ARG_FUND_PURCHASE_TYPE)


        // A missing purchase value falls back to "0.00".
        valueUnit = this.arguments!!.getString(AppContext.ARG_PURCHASE_VALUE, "0.00")!!
        tabIndexActived = this.arguments!!.getChar(AppContext.ARG_SELL_INDEX_TAB)
        // The tab index is shared with PortfolioManager so other screens see the same starting
        // tab.
        PortfolioManager.instance!!.setAfterTabIndexChange(tabIndexActived)

        // fromScreen defaults to ARG_TRADE_BUY when the argument is absent.
        fromScreen = this.arguments!!.getChar(AppContext.ARG_FROM_SCREEN, AppContext.ARG_TRADE_BUY)

        isRedirectToTrade = this.arguments!!.getBoolean(AppContext.ARG_IS_REDIRECT_TO_TRADE, true)

        // fundObj is later dereferenced with !! in setUI, initialSimpleFundInfo and the simport
        // calls, so the fund must exist in Realm.
        fundObj = repository.getFund(realm, activedFundObj!!.fundCode, false)


        if (fromScreen == AppContext.ARG_FUND_AIMED_SIMPORT_IMPORT) {
            portCardObj = this.arguments!!.getParcelable<SimportCardModel>(AppContext.ARG_SIMPORT_CARD_OBJ)!!
        }

        // Only the switch and proposal screens can turn off the simple fund info; elsewhere it
        // stays required.
        if (fromScreen == AppContext.ARG_TRADE_SWITCH || fromScreen == AppContext.ARG_PROPOSAL_SCREEN) {
            isRequireSimpleInfo =
                this.arguments!!.getBoolean(AppContext.ARG_SWITCH_IS_REQUIRE_SIMPLE_INFO, true)
        }



    }


    /**
     * The simport screen builds its layout later, when OnSuccess arrives from the history or
     * holdings request; all other screens build it at once through setPortUI.
     */
    open fun setUI() {
        initialSimpleFundInfo()




        if (fromScreen == AppContext.ARG_FUND_AIMED_SIMPORT_IMPORT) {

            if(actionType == AppContext.ARG_TRADE_BUY) {
                // A buy needs history to find its earliest order date, while a sell needs current
                // holdings to compute what can be sold.
                getHistory()

            }else if (actionType == AppContext.ARG_TRADE_SELL)
                getCurrentHolding()
        } else
            setPortUI()

        // Runs before any simport response arrives, so on the all-unit tab it copies whatever
        // tvUnit shows at this point.
        setDefaultTabAmount()

        val fundName = fundObj!!.enName
        // && binds tighter than ||, so this holds for any switch screen, and for the proposal
        // screen only with a switch-in action.
        if (fromScreen == AppContext.ARG_TRADE_SWITCH || fromScreen == AppContext.ARG_PROPOSAL_SCREEN && actionType == AppContext.ARG_TRADE_SWITCH_IN) {
            tvRemark.visibility = View.GONE

            val fundCode = activedFundObj!!.fundCode

            tvAmount.visibility = View.GONE
            etAmountMoney.visibility = View.GONE

        }





    }

    /**
     * Asynchronous: the result comes back through OnSuccess(SimportResponseModel) or OnFailed.
     */
    private fun getCurrentHolding() {
        val portNo = portCardObj.portNo
        portfolio.getSimportHoldings(portNo, fundObj!!.fundId, this)
    }

    private fun getHistory() {
        val portNo = portCardObj.portNo
        portfolio.getSimportHistory(portNo, fundObj!!.fundId, this)

    }

    /**
     * Runs after a successful simport response; the picker defaults to the NAV date of
     * activedFundObj, so nav and its date must be non-null.
     */
    private fun setSimportUI() {
        setSimportLayout()
        setDataSimportImport()

        val nav = activedFundObj!!.nav
        val ipoDate = nav!!.date!!

        setDatePicker(ipoDate)
    }

    /**
     * Buy and switch-in show the buy layout, minimums and the money field with the keyboard up;
     * sell and switch-out show holdings, minimums and the unit field. Both use the current time as
     * the default order date.
     */
    private fun setPortUI(){
        val ipoDate = Date()
        if (actionType == AppContext.ARG_TRADE_BUY || actionType == AppContext.ARG_TRADE_SWITCH_IN) {

            setBuyCutoff()

            tvMinInv.text = toNumberFormat(activedFundObj!!.minInv.toString(), DECIMAL_0)
            tvMin1stInv.text = toNumberFormat(activedFundObj!!.min1stInv.toString(), DECIMAL_0)

            PortfolioManager.instance!!.showKeyboard(requireActivity(), etAmountMoney)
            InitialValueEdittext(etAmountMoney, valueUnit, DECIMAL_2)


            tvCutOffATS.text = activedFundObj!!.cutOffTime
            tvCutOffPMoney.text = activedFundObj!!.cutOffTimePMoney

        } else if (actionType == AppContext.ARG_TRADE_SELL || actionType == AppContext.ARG_TRADE_SWITCH_OUT) {

            tvCutOffTime.text = activedFundObj!!.cutOffTimeSell

            tvUnit.text = toNumberFormat(activedFundObj!!.availableUnits.toString(), DECIMAL_4)
            tvCurrentValue.text =
                toNumberFormat(activedFundObj!!.availableAmount.toString(), DECIMAL_2)
            setSellCutoff()

            tvMinHoldUnits.text =
                toNumberFormat(activedFundObj!!.minHoldUnits.toString(), DECIMAL_0)
            tvMinHold.text = toNumberFormat(activedFundObj!!.minHold.toString(), DECIMAL_0)
            tvReedeemUnits.text =
                toNumberFormat(activedFundObj!!.minRedeemUnits.toString(), DECIMAL_0)
            tvReedeem.text = toNumberFormat(activedFundObj!!.minRedeem.toString(), DECIMAL_0)

            //set default value
            val decimal =
                if (tabIndexActived == AppContext.ARG_PRICE_TAB) DECIMAL_2 else DECIMAL_4
            InitialValueEdittext(etAmountUnit, valueUnit, decimal)
        }
        setDatePicker(ipoDate)
    }

    /**
     * Chooses the investment-date TextView inside the layout for the current mode, shows the date
     * part of the default, and sets the picker and the order date in purchaseEvent.
     */
    fun setDatePicker( defaultDate:Date)
    {
        val textview: TextView = if (fromScreen == AppContext.ARG_FUND_AIMED_SIMPORT_IMPORT)
            loTransactionForSimport.findViewById(R.id.tvInvestmentDate)
        else
            loTransactionForPurchase.findViewById(R.id.tvInvestmentDate)

        // Created once when the picker is set up, so a chosen date keeps this moment's time of
        // day; only year, month and day are replaced.
        val mCalendar = GregorianCalendar()

        val dateSelectedListener = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            mCalendar.set(Calendar.YEAR, year)
            mCalendar.set(Calendar.MONTH, monthOfYear)
            mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            val orderDate =  fdf.format(mCalendar.time)

            // Only the first space-separated part, the date, is shown; the full date-and-time
            // string goes to purchaseEvent.
            textview.text = orderDate.split(" ")[0]
            purchaseEvent.setOrderDate(orderDate)
            if(fromScreen == AppContext.ARG_FUND_AIMED_SIMPORT_IMPORT){
                // On the simport screen the chosen date also becomes the NAV date in fundVM, and
                // the submit state is rechecked.
                fundVM.setSimportNavDateOn(orderDate.split(" ")[0])
                checkEnableSimportButton()
            }
        }
        val res = toDateFormat(defaultDate, dateSlashTimeFormat,false)
        textview.text = res.split(" ")[0]


        if(fromScreen == AppContext.ARG_FUND_AIMED_SIMPORT_IMPORT)
        {
            setupPickerDateWithSimport(defaultDate,dateSelectedListener)

        }else
        {
            SetupPickerDateWithPort(defaultDate,dateSelectedListener)
        }
        // The order date is set to the default even if the user never opens the picker.
        purchaseEvent.setOrderDate(res)


    }

    /**
     * The earliest allowed date is minDateForSimBuy or the fund's investOpenDate for a buy; for a
     * sell it is the txDate of the first holding in the sorted list, or investOpenDate when there
     * are no holdings.
     */
    private fun setupPickerDateWithSimport(defaultDate: Date, dateSelectedListener: com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener) {



        val model = fundVM.getFundByString(realm,activedFundObj!!.fundCode)
        var defaultMinSimOrderDate=if(actionType == AppContext.ARG_TRADE_BUY)

            minDateForSimBuy?:model!!.investOpenDate!!
        else{
            if(holdingListData.size==0){
                model!!.investOpenDate!!

            }else{
                holdingListData[0].txDate!!
            }



         }
        PortfolioManager.instance!!.initPickerDate(requireActivity(), defaultDate, cal, 0, 0,0,0, defaultMinSimOrderDate,null, false, true,false, dateSelectedListener)


    }




    private fun SetupPickerDateWithPort(defaultDate: Date, dateSelectedListener: com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener) {
        // With an expiry date the picker gets it, after conversion and parsing, as its upper
        // bound; otherwise the bound comes from 5 and the app setting maxAdvOrderDays.
        if(expiredDate != ""){
            val convertedExpiredDate = PortfolioManager.instance!!.convertDate(expiredDate)
            val expiredDateObj = SimpleDateFormat(dateSlashFormat).parse(convertedExpiredDate)
            PortfolioManager.instance!!.initPickerDate(requireActivity(), defaultDate, cal, 0, 0,0,0, null,expiredDateObj, true, false,false, dateSelectedListener)
        }
        else{
            PortfolioManager.instance!!.initPickerDate(requireActivity(), defaultDate, cal, 5, appSettings!!.maxAdvOrderDays,0,0, null,null, true, false,false, dateSelectedListener)
        }
    }


    /**
     * Shows the fund's open date and defaults the investment date to today; for a sell, the
     * figures from activedFundObj are shown until computeAvailableValue replaces them with
     * holding-based values.
     */
    private fun setDataSimportImport(){


        val ipoDateObj = fundObj!!.openDate
        val ipoDate = toDateFormat(ipoDateObj, dateSlashFormat, false)
        val todayTmp = Date()
        val today =toDateFormat(todayTmp,dateSlashFormat,false)

        if(actionType==AppContext.ARG_TRADE_SELL){
            tvCurrentValue.text = toNumberFormat(activedFundObj!!.availableAmount,DECIMAL_2)
            tvUnit.text = toNumberFormat(activedFundObj!!.availableUnits, DECIMAL_4)
        }




        tvRegisterOn.text = ipoDate
        tvInvestmentDate.text = today

    }





    /**
     * The fund name is shown only on the simport screen; the returned fragment is kept in
     * simpleFundInfo for getSimportObj.
     */
    private fun initialSimpleFundInfo() {
        if (isRequireSimpleInfo) {
            var isFundNameVisible = false
            if(fromScreen == AppContext.ARG_FUND_AIMED_SIMPORT_IMPORT)
             isFundNameVisible = true

            simpleFundInfo = PortfolioManager.instance!!.initialSimpleFundInfo(
                requireFragmentManager(),
                R.id.loPurchaseSimpleFundInfo,
                 fundObj!!.code ,
                fundObj!!.enName,
                fundObj!!.thName,
                fundObj!!.risk,
                actionType,
                isFundNameVisible
            )
        }
    }

    /**
     * Both segment controls start at the index from getIndexForSetTab, which also sets the baht or
     * units label.
     */
    private fun setDefaultTabAmount() {
        loUnitTab.invoke {
            setInitialCheckedIndex(getIndexForSetTab())
        }
        loSimportUnitTab.invoke {
            setInitialCheckedIndex(getIndexForSetTab())
        }

        // On the all-unit tab the field shows all units and is locked, so the amount cannot be
        // typed.
        if (tabIndexActived == AppContext.ARG_ALL_UNIT_TAB) {
            etAmountUnit.setText(tvUnit.text.toString())
            etAmountUnit.isClickable = false
            etAmountUnit.isEnabled = false
            etAmountUnit.clearFocus()


            PortfolioManager.instance!!.hideKeyboard(MMFManager.context!!, etAmountUnit!!.windowToken)

        }
    }


    /**
     * Buy layout: shows the money field and buy info, and hides the unit tabs and sell views.
     */
    fun setBuyCutoff(){
        loBuyStyleInfo.visibility = View.VISIBLE
        loSellStyleInfo.visibility = View.GONE
        tvAmount.visibility = View.VISIBLE

        loUnitTab.visibility = View.GONE

        showAmountMoney()


        loPurchaseBuyType.visibility = View.VISIBLE
        loPurchaseSellType.visibility = View.GONE
        ivDecoratorForSell.visibility = View.GONE

    }


    /**
     * Sell layout: shows the unit tabs and unit field, and hides the money field and buy views.
     */
    fun setSellCutoff(){
        loBuyStyleInfo.visibility = View.GONE
        loSellStyleInfo.visibility = View.VISIBLE
        tvAmount.visibility = View.GONE
        loUnitTab.visibility = View.VISIBLE

        showAmountUnit()


        loPurchaseBuyType.visibility = View.GONE
        loPurchaseSellType.visibility = View.VISIBLE
    }



    /**
     * Simport layout: hides buy and sell order views, remark and payment date, and shows the
     * simport transaction block.
     */
    fun setSimportLayout(){
        loBuyStyleInfo.visibility = View.GONE


        setRemainInfo()
        tvAmount.visibility = View.GONE

        setSubTabSimport()
        showAmountUnit()


        loPurchaseBuyType.visibility = View.GONE
        loPurchaseSellType.visibility = View.GONE
        tvRemark.visibility = View.GONE

        loSimportTransactionInfo.visibility = View.VISIBLE


        loTransactionDatePayment.visibility = View.GONE


    }

    private fun setRemainInfo() {

        if(actionType == AppContext.ARG_TRADE_BUY)
            loSellStyleInfo.visibility = View.GONE
        else{
            loSellStyleInfo.visibility = View.VISIBLE
            ivDecoratorForSell.visibility = View.GONE
            loCutoffTime.visibility = View.GONE

        }


    }

    /**
     * A simport buy uses loSimportUnitTab, a sell uses loUnitTab; only one is visible.
     */
    private fun setSubTabSimport(){
        if(actionType == AppContext.ARG_TRADE_BUY){
            loUnitTab.visibility = View.GONE
            loSimportUnitTab.visibility = View.VISIBLE
        }
        else{
            loSimportUnitTab.visibility = View.GONE
            loUnitTab.visibility = View.VISIBLE
        }

    }


    fun showAmountMoney() {
        etAmountMoney.visibility = View.VISIBLE
        loAmountUnit.visibility = View.GONE
    }

    fun showAmountUnit() {
        etAmountMoney.visibility = View.GONE
        loAmountUnit.visibility = View.VISIBLE
        etAmountUnit.visibility = View.VISIBLE
    }

    /**
     * Writes only a non-zero value, so a zero prefill leaves the field empty; commas are removed
     * before parsing, and non-numeric text throws. Example: "1,000" is written as 1000 formatted
     * to the given decimals.
     */
    fun InitialValueEdittext(edt: EditText, value: String, decimal: Int) {
        if (value.replace(",", "").toDouble() != 0.0)
            edt!!.setText(toNumberFormat(value.replace(",", ""), decimal))
    }

    override fun Onfailed(err: String) {
        Toast.makeText(context, err, Toast.LENGTH_LONG).show()
    }

    /**
     * Buy and switch-in read the money field, all others the unit field; commas are stripped and
     * an empty field gives "".
     */
    fun getValue(): String {
        if (actionType == AppContext.ARG_TRADE_BUY || actionType == AppContext.ARG_TRADE_SWITCH_IN)
            return etAmountMoney.text.toString().replace(",", "")
        return etAmountUnit.text.toString().replace(",","")
    }



    /**
     * Builds the simport submit object from the screen: the investment date text is parsed with
     * the date-only pattern and re-formatted, units and gross amount are derived from the field
     * and the NAV, and status, channel and realized get fixed values. Needs simpleFundInfo,
     * portCardObj and a non-empty unit field.
     */
    fun getSimportObj(): SimportImportModel {
        val realm = Realm.getDefaultInstance()
        val simportObj = SimportImportModel()
        val fund = fundVM.getFundByString(realm,simpleFundInfo!!.FundCode)

        val strTrnDate = tvInvestmentDate.text.toString()
        val formatter = SimpleDateFormat(dateSlashFormat)
        val date: Date = formatter.parse(strTrnDate)


        simportObj.username = PortfolioManager.instance!!.getUsername()!!
        simportObj.portNo = portCardObj.portNo
        simportObj.portName = portCardObj.portName
        simportObj.fcode = fund!!.fundId
        simportObj.ordtp = getOrderType()
        simportObj.grsam = getPriceValue()
        simportObj.units = getUnit()
        simportObj.unprc = tvNavPrice.text.toString().replace(",","").toDouble()
        simportObj.trndt = toDateFormat(date, dateCloseupForamt, false)
        simportObj.status = ""
        simportObj.channel = "PA"
        simportObj.realized = 0.0


        // Closes the local Realm opened at the top, not the fragment's field.
        realm.close()
        return simportObj
    }

    /**
     * On the price tab the field holds baht, so units are baht divided by NAV. Example: 1,000 at
     * NAV 12.5 gives 80.0; the result is rounded half-even to 4 decimals.
     */
    private fun getUnit(): Double{
        var unit = etAmountUnit.text.toString().replace(",","").toDouble()
        if(tabIndexActived == AppContext.ARG_PRICE_TAB){
            val nav = tvNavPrice.text.toString().replace(",","").toDouble()
            unit /= nav
        }
        return BigDecimal(unit).setScale(4, RoundingMode.HALF_EVEN).toDouble()
    }

    /**
     * The reverse of getUnit: on a unit tab the gross amount is units times NAV. Example: 80 units
     * at 12.5 gives 1000.0, also rounded to 4 decimals.
     */
    private fun getPriceValue(): Double{
        var price = etAmountUnit.text.toString().replace(",","").toDouble()
        if(tabIndexActived != AppContext.ARG_PRICE_TAB){
            val nav = tvNavPrice.text.toString().replace(",","").toDouble()
            price *= nav
        }
        return BigDecimal(price).setScale(4, RoundingMode.HALF_EVEN).toDouble()
    }

    /**
     * Only buy and sell map to a transaction action; anything else returns -1.
     */
    private fun getOrderType(): Int {
        if(actionType == AppContext.ARG_TRADE_BUY)
            return AppContext.transactionActionBuy
        else if(actionType ==  AppContext.ARG_TRADE_SELL)
            return AppContext.transactionActionSell

        return -1
    }

    fun getFundCode():String{
        return activedFundObj!!.fundCode
    }

    fun getTabIndex():Char{
        return tabIndexActived
    }

    /**
     * Maps price, some-unit and all-unit tabs to segments 0, 1 and 2 and sets the label; an
     * unknown tab returns 0 without changing the label.
     */
    fun getIndexForSetTab(): Int {
        if (tabIndexActived == AppContext.ARG_PRICE_TAB) {
            tvUnitOrBaht.text = requireActivity().resources.getString(R.string.baht)
            return 0
        } else if
                (tabIndexActived == AppContext.ARG_SOME_UNIT_TAB) {
            tvUnitOrBaht.text = requireActivity().resources.getString(R.string.units)
            return 1
        } else if (tabIndexActived == AppContext.ARG_ALL_UNIT_TAB) {
            tvUnitOrBaht.text = requireActivity().resources.getString(R.string.units)
            return 2
        }
        return 0
    }


    /**
     * Cannot be cancelled by tapping outside; OK only dismisses it.
     */
    fun showOKDialog(title: String, message: String) {
        AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
            .setPositiveButton("OK", null).create().show()
    }



    /**
     * On success a buy stores the earliest order date and a sell replaces the holdings, then the
     * simport layout is built; on failure only a toast is shown and the layout is not built. A
     * sell response with null data leaves the holdings unchanged.
     */
    override fun OnSuccess(objSimport: SimportResponseModel) {
        if (objSimport!!.success) {

            if(actionType == AppContext.ARG_TRADE_BUY){
                minDateForSimBuy= getMinSimOrderDate(objSimport) //min date for buy is from history


            }else if(objSimport!!.data != null)
            {
                objSimport.data?.let {
                    // Cleared first so a repeated callback does not duplicate holdings.
                    holdingListData.clear()
                    holdingListData.addAll(it.sortedWith(TxDateComparator()))
                }

            }
            setSimportUI()
        } else {

            Toast.makeText(activity, objSimport!!.message, Toast.LENGTH_LONG).show()
        }
    }


    /**
     * Portfolio list responses are ignored on this screen.
     */
    override fun OnSuccess(portList: ArrayList<MutablePortfolioItem?>) {
        //not use
    }



    /**
     * Takes buy transactions whose units differ from availUnit, sorts them with
     * OrderDateComparator and returns the first one's orderDate. It returns null when there
     * are none or the response has no data, and the picker then falls back to the fund's
     * investOpenDate.
     */
    private fun getMinSimOrderDate(objSimport: SimportResponseModel?): Date? {
        if (objSimport != null) {
            // Buy transactions are kept first, then those whose units differ from availUnit by
            // exact Double comparison.
            var list = objSimport!!.data?.filter { it.txType==AppContext.transactionActionBuy }
            list= list?.filter { it.units!=it.availUnit }
            list = list?.sortedWith(OrderDateComparator())
            if(list != null && list.size!=0)
                return list[0].orderDate
        }
        return null

    }



    /**
     * Errors from the simport requests are shown as a long toast.
     */
    override fun OnFailed(err: String?) {
        Toast.makeText(activity, err, Toast.LENGTH_LONG).show()
    }


}
