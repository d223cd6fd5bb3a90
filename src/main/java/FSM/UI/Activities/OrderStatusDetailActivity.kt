/*
 * Shows the details of one order passed in through the launching intent, and offers a cancel
 * action while that order's status is a new order. onCreate opens a Realm instance and then calls
 * setupData, setupUI and the listener setup in that order. setupData must run before setupUI
 * because it fills the lateinit order and fund name that setupUI reads. A confirmed cancel goes to
 * the portfolio view model with this activity as the callback, and the result returns through
 * OnSuccess or OnFailed. The Realm opened in onCreate is closed in onDestroy.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.Data.Model.OrderStatus
import FSM.Data.Model.SubmitStatusModel
import FSM.UI.Interface.IReturnSubmitStatus
import FSM.UI.Utility.ActionbarHandler
import FSM.UI.Utility.Format

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.pst.fundsupermart.R

import dagger.android.support.DaggerAppCompatActivity

import io.realm.Realm

import kotlinx.android.synthetic.main.activity_order_status_detail.*

import java.text.SimpleDateFormat

import javax.inject.Inject

class OrderStatusDetailActivity : DaggerAppCompatActivity(),IReturnSubmitStatus {
    var itemId=-1
    var DATE_FORMAT = "dd MMM yyyy"
    val ATS="ATS"
    val PAY_IN="Pay-in"
    lateinit var realm: Realm

    lateinit var orderStatusItem:OrderStatus
    lateinit var fundFullName:String

    @Inject
    lateinit var fundViewModel:FundViewModel
    @Inject
    lateinit var loginVM:LoginViewModel
    @Inject
    lateinit var portfoio:PortfolioViewModel


    /**
     * Built once when the activity is constructed, so a later change to DATE_FORMAT does not
     * affect it. A date of 5 March 2021 prints as "05 Mar 2021".
     */
    val simpleDateFormat=SimpleDateFormat(DATE_FORMAT)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_status_detail)
        // Must be opened before setupData, which uses it for the fund lookup.
        realm= Realm.getDefaultInstance()
        setupData()
        setupUI()
        setwidgetListner()
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    private fun setupUI() {
        val submitDate=simpleDateFormat.format(orderStatusItem.submitDate)
        val orderDate=simpleDateFormat.format(orderStatusItem.orderDate)

        // ATS buys and pay-in sells show the bank account instead of the payment method
        val paymentMethod=when {
            (orderStatusItem.paymentMethod== ATS && orderStatusItem.txType==AppContext.transactionActionBuy) ->{
                orderStatusItem.bankAccount
            }
            (orderStatusItem.paymentMethod== PAY_IN && orderStatusItem.txType==AppContext.transactionActionSell) ->{
                // A pay-in buy or an ATS sell matches neither branch and shows the paymentMethod
                // text itself.
                orderStatusItem.bankAccount
            }
            else -> orderStatusItem.paymentMethod
        }

        ActionbarHandler.setupActionBar(this as AppCompatActivity,toolbar,resources.getString(R.string.details),true)

        tvFundCode.text=orderStatusItem.fundCode
        tvFundFullName.text=fundFullName
        tvStatusOrder.text=orderStatusItem.status
        tvBasketNo.text=orderStatusItem.basketNo
        tvOrderNo.text=orderStatusItem.orderNo
        tvOrderDate.text=orderDate
        tvSubmitDate.text=submitDate
        tvPaymentMethodSeleted.text=paymentMethod


        setOrderType()
        // The cancel layout is shown or hidden here from the order status.
        setCancelButton(orderStatusItem)

    }

    private fun setupData() {
        // The non-null assertion throws if the launching intent lacks the order extra, so the
        // activity fails instead of opening empty.
        orderStatusItem=intent.getParcelableExtra<OrderStatus>(AppContext.ARG_ORDER_STATUS_OBJ_SELECTED)!!
        val model=fundViewModel.getFundByString(realm,orderStatusItem.fundCode)
        // Also throws if the fund code has no matching fund in this Realm.
        fundFullName=model!!.enName

    }
    private fun setwidgetListner() {
        // Nothing is sent until the user confirms. The negative button has no listener and only
        // closes the dialog.
        btnCancelOrder.setOnClickListener(){
            AlertDialog.Builder(this)
                    .setTitle(R.string.please_confirm)
                    .setMessage(R.string.confirm_cancel_order)
                    .setNegativeButton(getString(R.string.no), null)
                    .setPositiveButton(getString(R.string.yes), DialogInterface.OnClickListener { dialogInterface, i ->
                        portfoio.cancelOrder(PortfolioManager.getInstance()!!.currentProfile!!.accountNo,orderStatusItem.orderNo,this)
                    })
                    .create()
                    .show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow closes the screen, and the item is still passed to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    fun setOrderType(){
        var tvOrderTypeText=""
        var paymentText=""
        var valueText=""
        var unitText=""
        var imgResource: Drawable?=null
        // A units value of exactly zero is treated as an amount-based order. For example, units
        // 0.0 with amount 1500.0 shows the amount with two decimals and the baht label. Any other
        // units value shows with four decimals and the units label.
        if (orderStatusItem.units==0.0){
            valueText= Format.toNumberFormat(orderStatusItem.amount.toString(),Format.DECIMAL_2)
            unitText= String.format(getString(R.string.unit_label),getString(R.string.baht))
        }else{
            valueText= Format.toNumberFormat(orderStatusItem.units.toString(),Format.DECIMAL_4)
            unitText= String.format(getString(R.string.unit_label),getString(R.string.units))
        }
        when {
            (orderStatusItem.txType == AppContext.transactionActionBuy) -> {
                imgResource= getDrawable(R.drawable.bg_buy_status)
                tvOrderTypeText= getString(R.string.buy)
                paymentText=getString(R.string.payment_method_pay)
            }

            (orderStatusItem.txType==AppContext.transactionActionSell) ->{
                imgResource=  getDrawable(R.drawable.bg_sell_status)
                tvOrderTypeText= getString(R.string.sell)
                paymentText=getString(R.string.payment_method_receive)
            }

            (orderStatusItem.txType==AppContext.transactionActionSwitchIn) ->{
                 // Switch orders carry no payment, so the payment-method row is hidden and
                 // paymentText stays empty.
                 imgResource=  getDrawable(R.drawable.bg_switch_in_status)
                tvOrderTypeText= getString(R.string.switch_in)
                disablePaymentmethod()
            }

            (orderStatusItem.txType==AppContext.transactionActionSwitchOut) ->{
                 imgResource=  getDrawable(R.drawable.bg_switch_out_status)
                tvOrderTypeText= getString(R.string.switch_out)
                disablePaymentmethod()
            }
        }

            // A txType that matches none of the four cases leaves the label empty and the
            // background null.
            tvOrderType.text=tvOrderTypeText

            tvOrderType.background=imgResource

        tvPaymentMethod.text=paymentText
        tvValue.text=valueText
        tvUnit.text=unitText


    }

    private fun disablePaymentmethod(){
        // GONE also frees the row's space. Nothing in this activity shows the row again.
        loPaymentMethod.visibility=View.GONE
    }

    override fun OnSuccess(obj: SubmitStatusModel) {
        // Only the success status closes the screen. Any other status shows the returned message
        // and keeps the order visible so the user can try again.
        if (obj.status==AppContext.SUBMIT_STATUS_SUCCESS){
            finish()
        }else{
            Toast.makeText(applicationContext,obj.message,Toast.LENGTH_LONG).show()
        }
    }

    override fun OnFailed(err: String?) {
        Toast.makeText(applicationContext,err,Toast.LENGTH_LONG).show()
    }

    private fun setCancelButton(item:OrderStatus){
        // Only the NEW_ORDER status shows the cancel layout. Every other status hides it.
        if (item.status== AppContext.NEW_ORDER){
            loCancelOrder.visibility= View.VISIBLE
        }
        else{
            loCancelOrder.visibility= View.GONE
        }
    }
}
