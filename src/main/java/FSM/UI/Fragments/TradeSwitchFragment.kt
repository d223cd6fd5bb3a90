/*
 * Runs a two-step fund switch: the user first picks a fund to switch out from the portfolio list,
 * then a fund to switch in from search, and each pick fills its own section with a
 * FundPurchaseFragment and a SimpleFundInfoFragment. Picks arrive through onActivityResult or
 * refreshBasketItem, which record the choice and then call setupSwitchingField to build the child
 * fragments. Selection flags are kept both in fields and in the injected PurchaseEventViewModel,
 * and onStart reads them back from the view model to decide whether the browse card shows. When
 * the arguments ask for a default switch-out, setupUI fills that section at once from the passed
 * order info. The Realm opened in onActivityCreated and closed in onDestroy is what
 * setupSwitchingField uses to look up fund details.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.Data.Model.PreSubmitOrderInfo
import FSM.UI.Activities.PortfolioSellActivity
import FSM.UI.Activities.SearchActivity
import FSM.UI.Utility.Format

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.pst.fundsupermart.R

import dagger.android.support.DaggerFragment

import io.realm.Realm

import javax.inject.Inject

class TradeSwitchFragment : DaggerFragment() {

    @Inject lateinit var purchaseEvent: PurchaseEventViewModel
    @Inject lateinit var portfolio: PortfolioViewModel
    @Inject lateinit var fundVM: FundViewModel

    lateinit var fragment_sw_out: FundPurchaseFragment
    lateinit var fragment_sw_in:FundPurchaseFragment
    /**
     * Points at whichever purchase fragment setupSwitchingField built last, switch-out or
     * switch-in.
     */
    lateinit var fragment: Fragment

    lateinit var realm: Realm

    /**
     * Stays -1 until a pick is made; setupSwitchingField treats any value other than
     * SWTICH_OUT_TYPE, including -1, as switch-in.
     */
    var switching_type:Int = -1
    var fundCodeForDefaultSwi:String = ""
    var fundCodeForDefaultSwo:String = ""
    var isRedirectToTrade: Boolean = true

    val SWITCH_IN_TYPE = 2

    val SWTICH_OUT_TYPE = 1

    var isSelectedOutFund: Boolean = false
    var isSelectedInFund: Boolean = false

    var defaultSwitchOut = false
    var defaultSwitchIn = false

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?

    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_swtich_layout, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.run {
            defaultSwitchOut = this.getBoolean(AppContext.ARG_DEFAULT_SWITCH_OUT)
            fundCodeForDefaultSwo = this.getString(AppContext.ARG_FUND_SELECTED, "")
            isRedirectToTrade = this.getBoolean(AppContext.ARG_IS_REDIRECT_TO_TRADE)
        }
        // Closing any still-open instance before reopening means that, if this runs again, only
        // the newest Realm is held, and that is the one onDestroy closes.
        if (this::realm.isInitialized && !realm.isClosed) realm.close()
        realm = Realm.getDefaultInstance()
        // Listeners need the view from onCreateView, which exists by this point.
        setwidgetListener()

        setupUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    override fun onStart() {
        super.onStart()

        checkEnableBrowsButton()
    }

    /**
     * View-model flags replace the local ones only when non-null. If neither fund is picked, both
     * sections are hidden and the browse card shows; if both are picked, the card is removed; if
     * only one is picked, the card stays so the other can be chosen.
     */
    private fun checkEnableBrowsButton(){
        if(purchaseEvent.isSetSwitchOutFund.value != null) {
            isSelectedOutFund = purchaseEvent.isSetSwitchOutFund.value!!
        }

        if(purchaseEvent.isSetSwitchInFund.value != null) {
            isSelectedInFund = purchaseEvent.isSetSwitchInFund.value!!
        }

        if(!isSelectedOutFund && !isSelectedInFund) {
            initialUI()
            requireView().findViewById<LinearLayout>(R.id.lobrowseFund).setVisibility(View.VISIBLE)
        }
        else if(isSelectedOutFund && isSelectedInFund) {
            requireView().findViewById<LinearLayout>(R.id.lobrowseFund).setVisibility(View.GONE)
        }
        else {
            requireView().findViewById<LinearLayout>(R.id.lobrowseFund).setVisibility(View.VISIBLE)
        }
    }

    /**
     * Hides both sections, then refills switch-out only if the arguments asked for a default
     * switch-out.
     */
    fun setDefault() {
        initialUI()
        setupUI()
    }

    private fun initialUI() {
        requireView().findViewById<LinearLayout>(R.id.loSwitchOutParent).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.loSwitchInParent).setVisibility(View.GONE)
    }

    /**
     * When defaultSwitchOut is true, ARG_PRESUBMIT_OBJ must be in the arguments or the !! throws.
     * setSwitchOut sets switching_type to SWTICH_OUT_TYPE before it is passed on, and the "0.0"
     * amount becomes a purchase value of 0.0 in setupSwitchingField.
     */
    private fun setupUI() {
        if(defaultSwitchOut) {
            var fundObj: PreSubmitOrderInfo = requireArguments().getParcelable(AppContext.ARG_PRESUBMIT_OBJ)!!
            var i: Intent = Intent()

            i.putExtra("fund", fundObj.fundCode)
            i.putExtra("amount", "0.0")
            i.putExtra(AppContext.ARG_PRESUBMIT_OBJ, fundObj)
            i.putExtra(AppContext.ARG_FUND_PURCHASE_TYPE, AppContext.ARG_TRADE_SWITCH)
            i.putExtra(AppContext.ARG_SELL_INDEX_TAB, AppContext.ARG_PRICE_TAB)

            setSwitchOut(fundObj)

            setupSwitchingField(i, switching_type)
        }
    }

    private fun setwidgetListener() {
        // The card opens the portfolio list until a switch-out fund is picked, then search; once
        // both are picked a click does nothing.
        requireView().findViewById<CardView>(R.id.cvBrowseFund).setOnClickListener {
            if(!isSelectedOutFund) {
                directToPortList()
            }
            else if(!isSelectedInFund) {
                directToSearch()
            }
        }

        requireView().findViewById<TextView>(R.id.tvChangePortToSwitchOut).setOnClickListener {
            directToPortList()
        }

        requireView().findViewById<TextView>(R.id.tvChangePortToSwitchIn).setOnClickListener {
            directToSearch()
        }
    }

    /**
     * Results with null data are ignored. A data Intent with any other request code still reaches
     * setupSwitchingField with the previous switching_type. A switch-out result must carry an
     * "amount" string, because setupSwitchingField reads it with !!.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(data != null) {
            if (requestCode == AppContext.ARG_SWITCH_OUT_REQUEST_CODE) {
                var swiObj: PreSubmitOrderInfo = data.getParcelableExtra(AppContext.ARG_PRESUBMIT_OBJ)!!

                setSwitchOut(swiObj)
            }
            else if (requestCode == AppContext.ARG_SWITCH_IN_REQUEST_CODE) {
                switching_type = SWITCH_IN_TYPE
                isSelectedInFund = true
                purchaseEvent.setSwitchInFund(true)

                var swiObj: PreSubmitOrderInfo = data.getParcelableExtra(AppContext.ARG_PRESUBMIT_OBJ)!!

                purchaseEvent.setSwitchInFundValue(swiObj)
            }

            setupSwitchingField(data, switching_type)
        }
    }

    private fun setSwitchOut(swiObj: PreSubmitOrderInfo) {
        switching_type = SWTICH_OUT_TYPE
        isSelectedOutFund = true

        purchaseEvent.setSwitchOutFund(true)
        purchaseEvent.setSwitchOutFundValue(swiObj)

        // The next pick after switch-out is the switch-in fund, so the browse title changes to the
        // switch-in label.
        requireView().findViewById<TextView>(R.id.tvTitleBrowns).setText(this.resources.getString(R.string.switch_in_label))
    }

    fun directToPortList() {
        var i: Intent = Intent(context, PortfolioSellActivity::class.java)
        val param = AppContext.ARG_TRADE_SWITCH

        i.putExtra(AppContext.ARG_FUND_AIMED_TYPE, param)
        startActivityForResult(i, AppContext.ARG_SWITCH_OUT_REQUEST_CODE)
    }

    fun directToSearch() {
        var i: Intent = Intent(context, SearchActivity::class.java)
        val param = AppContext.ARG_TRADE_SWITCH

        i.putExtra(AppContext.ARG_FUND_AIMED_TYPE, param)
        i.putExtra(AppContext.ARG_IS_REDIRECT_TO_TRADE, isRedirectToTrade)

        startActivityForResult(i, AppContext.ARG_SWITCH_IN_REQUEST_CODE)
    }

    /**
     * Builds the section for one side of the switch. Switch-out uses ARG_TRADE_SELL with the
     * amount and tab from the Intent; switch-in uses ARG_TRADE_BUY, a purchase value of 0.0 and
     * ARG_PRICE_TAB. For example, an "amount" of "1500" becomes 1500.0 and is passed on formatted
     * with Format.DECIMAL_4. A new FundPurchaseFragment is created on every call, replacing the
     * one already in that container.
     */
    fun setupSwitchingField(intent: Intent?, swtichingType: Int) {
        var transaction = this.childFragmentManager.beginTransaction()
        var bundle = Bundle()
        var sellIndexTab = AppContext.ARG_PRICE_TAB
        var argPurchaseValue = 0.0
        var argFundPurchaseType = AppContext.ARG_TRADE_SELL
        var simpleInfo: Bundle = Bundle()
        var keySimpleInfo: Int
        var keyFundContent: Int

        if(swtichingType == SWTICH_OUT_TYPE) {
            fragment_sw_out = FundPurchaseFragment()
            argFundPurchaseType = AppContext.ARG_TRADE_SELL
            requireView().findViewById<LinearLayout>(R.id.loSwitchOutParent).setVisibility(View.VISIBLE)
            // The Intent must hold an "amount" string that parses as a Double, otherwise this
            // throws.
            var switchOutValue = intent!!.getStringExtra("amount")!!
            argPurchaseValue = switchOutValue.toDouble()
            sellIndexTab = intent.getCharExtra(AppContext.ARG_SELL_INDEX_TAB, AppContext.ARG_PRICE_TAB)

            this.fragment = fragment_sw_out

            keySimpleInfo = R.id.loSwitchOutSimpleInfo
            keyFundContent = R.id.loSwitchOutContent

        }
        else {
            fragment_sw_in = FundPurchaseFragment()
            argFundPurchaseType = AppContext.ARG_TRADE_BUY
            keySimpleInfo = R.id.loSwitchInSimpleInfo
            keyFundContent = R.id.loSwitchInContent
            requireView().findViewById<LinearLayout>(R.id.loSwitchInParent).setVisibility(View.VISIBLE)

            this.fragment = fragment_sw_in
        }

        // Both Intent types must carry ARG_PRESUBMIT_OBJ; a missing object fails at the fundCode
        // lookup below.
        var fundObj:PreSubmitOrderInfo? = intent!!.getParcelableExtra(AppContext.ARG_PRESUBMIT_OBJ)

        bundle.putParcelable(AppContext.ARG_FUND_OBJ_SELECTED, fundObj)
        bundle.putChar(AppContext.ARG_FUND_PURCHASE_TYPE, argFundPurchaseType)
        bundle.putString(AppContext.ARG_PURCHASE_VALUE, Format.toNumberFormat(argPurchaseValue, Format.DECIMAL_4))
        bundle.putChar(AppContext.ARG_ACTION_CLICK_MODE, AppContext.ARG_ACTION_ADD)
        bundle.putChar(AppContext.ARG_SELL_INDEX_TAB, sellIndexTab)
        bundle.putChar(AppContext.ARG_FROM_SCREEN, AppContext.ARG_TRADE_SWITCH)
        bundle.putBoolean(AppContext.ARG_SWITCH_IS_REQUIRE_SIMPLE_INFO, false)

        // The fund code must exist in the local Realm, since the result is dereferenced with !!.
        var fundResult = fundVM.getFundByString(realm, fundObj!!.fundCode, false)
        simpleInfo.putString(AppContext.ARG_FUND_CODE, fundResult!!.code)
        simpleInfo.putString(AppContext.ARG_FUND_EN_NAME, fundResult.enName)
        simpleInfo.putString(AppContext.ARG_FUND_TH_NAME, fundResult.thName)
        simpleInfo.putInt(AppContext.ARG_RISK_LV, fundResult.risk)

        var fragSimple: SimpleFundInfoFragment = SimpleFundInfoFragment()
        fragSimple.arguments = simpleInfo
        // The info and purchase replacements go into one transaction, so they are committed
        // together.
        transaction.replace(keySimpleInfo, fragSimple)

        fragment.arguments = bundle
        transaction.replace(keyFundContent, fragment)
        transaction.commit()
    }

    /**
     * The first call, while no switch-out fund is set, fills switch-out and resets the unit type
     * to the baht label and the switching value to 0.0. Later calls fill switch-in. For the
     * switch-out case the Intent also needs the "amount" extra read in setupSwitchingField.
     */
    fun refreshBasketItem(intent: Intent?) {
        var fundObj: PreSubmitOrderInfo? = intent!!.getParcelableExtra(AppContext.ARG_PRESUBMIT_OBJ)

        // Local switching type; the switching_type field is left unchanged here
        var switchType: Int
        if(!isSelectedOutFund) {
            var unitTypeTag: String = this.resources.getString(R.string.baht)
            purchaseEvent.setUnitTypeValue(unitTypeTag)
            purchaseEvent.setSwitchingValue(0.0)
            switchType = SWTICH_OUT_TYPE
            isSelectedOutFund = true

            purchaseEvent.setSwitchOutFund(true)
            purchaseEvent.setSwitchOutFundValue(fundObj!!)

            requireView().findViewById<TextView>(R.id.tvTitleBrowns).setText(this.resources.getString(R.string.switch_in_label))
        }
        else {
            switchType = SWITCH_IN_TYPE
            isSelectedInFund = true
            purchaseEvent.setSwitchInFund(true)
            purchaseEvent.setSwitchInFundValue(fundObj!!)
        }

        setupSwitchingField(intent, switchType)
    }

    /**
     * Works only after a switch-out section has been built; before that, the lateinit
     * fragment_sw_out throws UninitializedPropertyAccessException.
     */
    fun getTabIndx(): Char {
        return fragment_sw_out.getTabIndex()
    }

    fun getValue(): Double {
        return fragment_sw_out.getValue().toDouble()
    }

    /**
     * Returns "0.00" when the view model holds no switching value, otherwise that value's
     * toString.
     */
    private fun getDefaultSwitchValue(): String {
        if(purchaseEvent.switchingFundValue.value == null)
            return "0.00"
        else return purchaseEvent.switchingFundValue.value.toString()

    }
}
