/*
 * Builds a fund switch screen with a switch-out half and a switch-in half, each made of a fund
 * summary fragment and an order form fragment. Arguments are read in onAttach. Once the activity
 * exists, a loading dialog is shown and the pre-submit order info for the switch-in fund is
 * requested, with this fragment as the callback. On success the result is stored, the four child
 * fragments are created and placed in their containers, and the dialog is dismissed. On failure
 * the error is shown as a toast.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.Data.Model.PreSubmitOrderInfo
import FSM.Data.Model.ProposalOrderItem
import FSM.UI.Interface.IReturnPreSubmitOrderInfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.pst.fundsupermart.R

import dagger.android.support.DaggerFragment

import io.realm.Realm

import javax.inject.Inject

class FundPurchaseAllTypeFragment : DaggerFragment(), IReturnPreSubmitOrderInfo {
    @Inject
    lateinit var fundVM: FundViewModel
    @Inject
    lateinit var portfolio: PortfolioViewModel
    @Inject
    lateinit var loginVM: LoginViewModel
    @Inject
    lateinit var purchaseEvent: PurchaseEventViewModel

    lateinit var FundPurchaseSwitchOutFragment: FundPurchaseFragment
    lateinit var FundPurchaseSwitchInFragment: FundPurchaseFragment
    lateinit var simpleInfoSwi: SimpleFundInfoFragment
    lateinit var simpleInfoSwo: SimpleFundInfoFragment
    lateinit var fm: FragmentManager
    lateinit var swoObj: ProposalOrderItem
    lateinit var swiObj: ProposalOrderItem
    var fromScreen: Char = AppContext.ARG_PROPOSAL_SCREEN
    /**
     * Stays -1.0 until initData replaces it with the parsed purchase value.
     */
    var amount = -1.0
    lateinit var swoPresubmit: PreSubmitOrderInfo
    /**
     * Assigned only in OnSuccess, so initUI (through initialParamSwi) must not run before the
     * callback.
     */
    lateinit var swiPresubmit: PreSubmitOrderInfo
    var tabStatus = ' '
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initData()
    }
    private fun initData() {
        // The three parcelables and the purchase value string must all be present, because each !!
        // throws if one is missing.
        swoPresubmit = requireArguments().getParcelable(AppContext.ARG_FUND_OBJ_SELECTED)!!
        swoObj = requireArguments().getParcelable(AppContext.ARG_SWITCH_OUT_FUND)!!
        swiObj = requireArguments().getParcelable(AppContext.ARG_SWITCH_IN_FUND)!!
        // Bundle.getChar returns the zero character when the key is absent.
        fromScreen = requireArguments().getChar(AppContext.ARG_FROM_SCREEN)
        // Thousands separators are removed before parsing, so "1,250.50" becomes 1250.5. A
        // non-numeric string throws NumberFormatException.
        amount = requireArguments().getString(AppContext.ARG_PURCHASE_VALUE)!!.replace(",", "").toDouble()
        tabStatus = requireArguments().getChar(AppContext.ARG_SELL_INDEX_TAB)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_purchase_all_type, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only starts the request. The child fragments are built later, in OnSuccess.
        getPreSubmitOrderInfo()
    }
    private fun initUI(){
        FundPurchaseSwitchOutFragment = FundPurchaseFragment()
        FundPurchaseSwitchInFragment = FundPurchaseFragment()
        simpleInfoSwi = SimpleFundInfoFragment()
        simpleInfoSwo = SimpleFundInfoFragment()
        // Only the switch-out form is registered with purchaseEvent.
        purchaseEvent.setProposalOrderSwitch(FundPurchaseSwitchOutFragment)
        FundPurchaseSwitchOutFragment.arguments = initialParamSwo()
        FundPurchaseSwitchInFragment.arguments = initialParamSwi()
        simpleInfoSwo.arguments = initSimpleFund(swoObj.fundCode)
        simpleInfoSwi.arguments = initSimpleFund(swiObj.fundCode)
        replaceFragment(R.id.loSwitchOutSimpleInfo,simpleInfoSwo)
        replaceFragment(R.id.loSwitchOutField,FundPurchaseSwitchOutFragment)
        replaceFragment(R.id.loSwitchInSimpleInfo,simpleInfoSwi)
        replaceFragment(R.id.loSwitchInField,FundPurchaseSwitchInFragment)
        PortfolioManager.getInstance()!!.dismissLoadingDialog()
    }
    private fun initialParamSwi() : Bundle {
        var data = Bundle()
        data.putParcelable(AppContext.ARG_FUND_OBJ_SELECTED,swiPresubmit)
        data.putChar(AppContext.ARG_FUND_PURCHASE_TYPE,AppContext.ARG_TRADE_SWITCH_IN)
        // The value is passed back with Double.toString, so 1250.5 becomes "1250.5", without
        // separators.
        data.putString(AppContext.ARG_PURCHASE_VALUE,amount.toString())
        data.putChar(AppContext.ARG_SELL_INDEX_TAB,tabStatus)
        data.putChar(AppContext.ARG_FROM_SCREEN, fromScreen)
        // Both forms are told to skip their own summary, because this fragment adds separate
        // SimpleFundInfoFragment instances.
        data.putBoolean(AppContext.ARG_SWITCH_IS_REQUIRE_SIMPLE_INFO,false)
        return data
    }
    private fun initialParamSwo() : Bundle {
        var data = Bundle()
        data.putParcelable(AppContext.ARG_FUND_OBJ_SELECTED,swoPresubmit)
        data.putChar(AppContext.ARG_FUND_PURCHASE_TYPE,AppContext.ARG_TRADE_SWITCH_OUT)
        data.putString(AppContext.ARG_PURCHASE_VALUE,amount.toString())
        data.putChar(AppContext.ARG_SELL_INDEX_TAB,tabStatus)
        data.putChar(AppContext.ARG_FROM_SCREEN, fromScreen)
        data.putBoolean(AppContext.ARG_SWITCH_IS_REQUIRE_SIMPLE_INFO,false)
        return data
    }
    /**
     * Copies code, names and risk level from the fund looked up in the default Realm. If no fund
     * matches, the bundle is returned empty.
     */
    private fun initSimpleFund(fundCode:String): Bundle {
        var data = Bundle()
        val realm = Realm.getDefaultInstance()
        val fundObj = fundVM.getFundByString(realm,fundCode,false)
        if (fundObj != null) {
            data.putString(AppContext.ARG_FUND_CODE,fundObj.code)
            data.putString(AppContext.ARG_FUND_EN_NAME,fundObj.enName)
            data.putString(AppContext.ARG_FUND_TH_NAME,fundObj.thName)
            data.putInt(AppContext.ARG_RISK_LV,fundObj.risk)
        }
        // Only primitive values were copied into the bundle, so closing here leaves the bundle
        // without any Realm-backed objects.
        realm.close()
        return data
    }
    private fun replaceFragment(containerId:Int,fragment: Fragment){
        // Uses the activity's fragment manager, and the tag is the class simple name. Both forms
        // therefore share one tag, and both summaries share another.
        fm = this.requireActivity().supportFragmentManager
        val ft: FragmentTransaction = fm.beginTransaction()
        ft.setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out)
                .replace(containerId, fragment,
                        fragment.javaClass.simpleName)
                .commit()
    }
    fun getPreSubmitOrderInfo(){
        PortfolioManager.getInstance()!!.showLoadingDialog(requireActivity())
        // The account number comes from the current profile, and the transaction id is requested
        // for the switch-in trade type. The !! operators throw if the manager or the profile is
        // null.
        portfolio.getPresubmitOrderInfo(PortfolioManager.getInstance()!!.currentProfile!!.accountNo,swiObj.fundCode,
                PortfolioManager.getInstance()!!.getTransactionId(AppContext.ARG_TRADE_SWITCH_IN),this)
    }
    override fun OnSuccess(obj: PreSubmitOrderInfo?) {
        // A null result throws here, before any child fragment is created.
        swiPresubmit = obj!!
        initUI()
    }

    override fun Onfailed(err: String?) {
        // Shows the error text only. The child fragments are not built on this path.
        Toast.makeText(activity,err,Toast.LENGTH_LONG).show()
    }
}
