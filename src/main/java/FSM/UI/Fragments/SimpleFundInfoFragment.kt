/*
 * Shows one fund's names, risk icon and latest NAV, buy, sell and change figures, loading the
 * price through FundViewModel and receiving it back through the IReturnNAV callbacks.
 * onActivityCreated reads the arguments, fills the placeholders, starts the request behind a
 * spinner dialog, then observes simportNavDateOn so that each new date asks for the price on that
 * date. OnSuccessResponse caches the rows in navObj, formats the fields and, in isSimport mode,
 * pushes a chosen price back into FundViewModel. The dialog is dismissed on success or failure,
 * and onDestroy cancels the request for the fund code.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.Data.Model.NavModel
import FSM.UI.Activities.RiskInfoActivity
import FSM.UI.Interface.IReturnNAV
import FSM.UI.Utility.Format
import FSM.UI.Utility.Utils

import android.app.ProgressDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer

import com.pst.fundsupermart.R

import dagger.android.support.DaggerFragment

import java.util.ArrayList
import java.util.Date

import javax.inject.Inject

class SimpleFundInfoFragment : DaggerFragment(), IReturnNAV {
    var DEFAULT_NAV_VALUE = 0.0

    var FundCode: String = "-"
    var FundEnName: String = "-"
    var FundThName: String = "-"
    var FundLevelRisk: Int = -1
    var actionType: Char = AppContext.ARG_TRADE_BUY

    var isSimport: Boolean = false

    /**
     * These strings start as "-" and are what InitialUI writes, so a re-init after an earlier load
     * shows the previous figures rather than dashes; only the date label is reset to "-".
     */
    var nav_value: String = "-"
    var buy_value: String = "-"
    var sell_value: String = "-"
    var change_value: String = "-"
    var percent_value: String = "-"
    var date: Date? = null
    var progressDialogOnly : ProgressDialog? = null

    /**
     * Holds the rows of the last successful response; getNAVSimpleFund reads index 0, so calling
     * it before the first success throws IndexOutOfBoundsException.
     */
    var navObj = ArrayList<NavModel>()

    @Inject
    lateinit var fundViewModel: FundViewModel
    @Inject
    lateinit var purchaseViewModel: PurchaseEventViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.part_fund_nav_info, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The !! makes the three name and code arguments mandatory: a missing one throws
        // NullPointerException here, while a missing risk level reads as 0.
        FundCode = requireArguments().getString(AppContext.ARG_FUND_CODE)!!
        FundEnName = requireArguments().getString(AppContext.ARG_FUND_EN_NAME)!!
        FundThName = requireArguments().getString(AppContext.ARG_FUND_TH_NAME)!!
        FundLevelRisk = requireArguments().getInt(AppContext.ARG_RISK_LV)
        actionType = requireArguments().getChar(AppContext.ARG_TYPE_ACTION,AppContext.ARG_TRADE_BUY)
        isSimport = requireArguments().getBoolean(AppContext.ARG_IS_SIMPORT, false)

        // InitialUI and setWidgetListener use requireView, so this work has to run after
        // onCreateView has returned the inflated layout.
        InitialUI()
        getNav(FundCode, this)

        setWidgetListener()

        observeValue()
    }

    private fun observeValue() {
        // The fragment is the lifecycle owner; if the LiveData already holds a value, the observer
        // receives it when it becomes active, which starts a second request after the one from
        // getNav.
        fundViewModel.simportNavDateOn.observe(this, object : Observer<String>{
            override fun onChanged(newDate: String?) {
                if(newDate != null){
                    InitialUI()
                    // this@SimpleFundInfoFragment is needed because a bare this here is the
                    // Observer object, not the IReturnNAV callback.
                    getNavOn(FundCode, this@SimpleFundInfoFragment)
                }
            }
        })
    }

    fun getNAVSimpleFund() = navObj[0]

    private fun InitialUI() {
        requireView().findViewById<TextView>(R.id.tvFundEnName).text = FundEnName
        requireView().findViewById<TextView>(R.id.tvFundThName).text = FundThName

        requireView().findViewById<ImageView>(R.id.ivRiskLv).let {
            it.setImageDrawable(Utils.getImageByRist(FundLevelRisk))
        }

        requireView().findViewById<TextView>(R.id.tvNAV).text = nav_value
        requireView().findViewById<TextView>(R.id.tvNavBuyPrice).text = buy_value
        requireView().findViewById<TextView>(R.id.tvNavSellPrice).text = sell_value
        requireView().findViewById<TextView>(R.id.tvPriceChange).text = change_value
        requireView().findViewById<TextView>(R.id.tvPercentChange).text = percent_value
        requireView().findViewById<TextView>(R.id.tvNavPriceDate).text = "-"
    }

    private fun setWidgetListener() {
        requireView().findViewById<RelativeLayout>(R.id.loRiskLv).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                val i = Intent(activity, RiskInfoActivity::class.java)
                i.putExtra(AppContext.ARG_RISK_LV, FundLevelRisk)
                requireActivity().startActivity(i)
            }
        })
    }

    private fun getNav(fundCode: String , ires: IReturnNAV) {
        showDialogLoading()
        // In isSimport mode the first load asks getNavOn with a null date; otherwise the plain
        // getNav is used.
        if (isSimport) fundViewModel.getNavOn(fundCode,null,ires) else fundViewModel.getNav(fundCode,ires)
    }

    private fun showDialogLoading() {
        // A new dialog is built on each call, so the isShowing check on it is false and it is
        // shown; the field then refers only to the newest dialog, which is the one
        // dismissLoadingDialog closes.
        progressDialogOnly = ProgressDialog(context)
        if (!progressDialogOnly!!.isShowing) {
            progressDialogOnly!!.setMessage("please wait...")
            progressDialogOnly!!.setCancelable(false)
            progressDialogOnly!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialogOnly!!.show()
        }
    }

    private fun dismissLoadingDialog(){
        if (progressDialogOnly != null) {
            if(progressDialogOnly!!.isShowing){
                progressDialogOnly!!.dismiss()
            }
        }
    }

    private fun getNavOn(fundCode: String , ires: IReturnNAV) {
        showDialogLoading()
        // The !! relies on the caller: the observer only calls this after seeing a non-null date.
        fundViewModel.getNavOn(fundCode,fundViewModel.simportNavDateOn.value!!,ires)
    }

    override fun OnSuccessResponse(t: ArrayList<NavModel>) {
        var res = t
        if(res != null){
            // NAV, buy and sell use the first row, formatted to four decimals; change and percent
            // keep their raw toString text until setAndCheckValue formats them.
            nav_value = Format.toNumberFormat(
                res[0].nav.toString(),
                Format.DECIMAL_4
            )
            buy_value = Format.toNumberFormat(
                res[0].buy.toString(),
                Format.DECIMAL_4
            )
            sell_value = Format.toNumberFormat(
                res[0].sell.toString(),
                Format.DECIMAL_4
            )
            change_value = res[0].change.toString()
            percent_value = res[0].changePercent.toString()
            date = res[0].date

            navObj.clear()
            navObj.addAll(res)

            requireView().findViewById<TextView>(R.id.tvNAV).text = nav_value
            requireView().findViewById<TextView>(R.id.tvNavBuyPrice).text = buy_value
            requireView().findViewById<TextView>(R.id.tvNavSellPrice).text = sell_value

            // Below API 23 the change fields are not updated and keep the text InitialUI set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                PortfolioManager.getInstance()!!.setAndCheckValue(
                    requireView().findViewById<TextView>(R.id.tvPriceChange),change_value,false,
                    Format.DECIMAL_4)
                PortfolioManager.getInstance()!!.setAndCheckValue(
                    requireView().findViewById<TextView>(R.id.tvPercentChange),percent_value,true,
                    0,"(%s)")
            }

            requireView().findViewById<TextView>(R.id.tvNavPriceDate).text = Format.toDateFormat(date, Format.dateSlashFormat, false)


            if (isSimport){
                setSimportNav()
            }
        }

        dismissLoadingDialog()
    }

    // Picks the buy or sell price for the trade, falling back to the NAV when none is given
    private fun setSimportNav() {
        // Buy and sell both 0.0 mean there is no price for the date: with nav 10.5 the NAV 10.5 is
        // sent, a warning is shown and submitting is disabled.
        if(navObj[0].buy == 0.0 && navObj[0].sell == 0.0) {
            val nav = navObj[0].nav
            fundViewModel.setSimportNav(nav)
            PortfolioManager.getInstance()!!.showDialog(
                requireActivity(),
                R.string.warning,
                    getString(R.string.out_of_fund_date)
            )
            purchaseViewModel.setEnableSubmitButton(false)
        }
        else if(actionType == AppContext.ARG_TRADE_BUY) {
            if (!buy_value.equals("-") && !buy_value.equals(null) &&  navObj[0].buy != 0.0)
                fundViewModel.setSimportNav(navObj[0].buy)
            else
                fundViewModel.setSimportNav(navObj[0].nav)
        }
        else{
            if (!sell_value.equals("-") && !sell_value.equals(null) &&  navObj[0].sell!=0.0)
                fundViewModel.setSimportNav(navObj[0].sell)
            else
                fundViewModel.setSimportNav(navObj[0].nav)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending request for this fund so a late reply is not delivered to a
        // destroyed fragment.
        fundViewModel.cancelNav(FundCode)
    }

    override fun OnFailed(err: String?) {
        dismissLoadingDialog()
        // The server error text is shown as is; the dialog is closed first so the toast is not
        // left behind it.
        Toast.makeText(activity, err, Toast.LENGTH_LONG).show()
    }
}
