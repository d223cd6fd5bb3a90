/*
 * Runs the start-investment step of the portfolio recommendation flow, fed by a view model shared
 * at activity scope. Observers show the invest amount and the pay channel label, and start a
 * submission whenever the submit value emits. A submission first turns the itemsStart list into
 * buy transactions and sends them to checkSubmitWarning. The success callback then sends a fresh
 * list to submitOrder, and a success status opens the completion screen. The pay channel label and
 * paymentMethodType, set by the picker result or the view model, decide what each transaction
 * carries as its payment.
 */
package FSM.PortRecommand.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.ATSPaymentOption
import FSM.Data.Model.AccountProfile
import FSM.Data.Model.BasketSubmitInfo
import FSM.Data.Model.OrderTransaction
import FSM.Data.Model.SubmitOrderStatusModel
import FSM.PortRecommand.Activities.ComplateActivity
import FSM.PortRecommand.PortRecommendShareVM
import FSM.UI.Activities.PayChannelActivity
import FSM.UI.Interface.IReturnBasketSubmitInfo
import FSM.UI.Interface.IReturnSubmitOrderStatus

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.textview.MaterialTextView
import com.pst.fundsupermart.R

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * Implements both callback interfaces so it can pass itself to checkSubmitWarning and to
 * submitOrder and get each reply back in the matching OnSuccess or OnFailed.
 */
class StartInvestFragment() : BasePortRecommendFragment(),
    IReturnBasketSubmitInfo, IReturnSubmitOrderStatus {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_start_intest, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // The view model is scoped to the activity, so other fragments of the same activity
            // share these LiveData values.
            portRecommendShareVM = ViewModelProviders.of(it).get(PortRecommendShareVM::class.java)

            portRecommendShareVM.itemsStart.observe(it, Observer {
                // here in start invest screen no need to load any list
            })

            portRecommendShareVM.startInvest.observe(it, Observer {item ->
                item?.let {
                    val tvStartPortRecomment = view!!.findViewById<TextView>(R.id.tvStartPortRecomment)
                    val amount =resources.getString(R.string.invest_with_bath)
                    // invest_with_bath is a format pattern, and the emitted value fills its
                    // placeholder.
                    tvStartPortRecomment.text = String.format(amount, it)
                }
            })

            portRecommendShareVM.submit.observe(it, Observer { o ->
                o?.let {
                    // Any non-null emission starts a submission, and the emitted value itself is
                    // not used.
                    submitPortRecommendOrder()
                }
            })

            portRecommendShareVM.startInvestPayChannel.observe(it, Observer {item ->
                item?.let {
                    val tvChannelPayStart = view!!.findViewById<MaterialTextView>(R.id.tvStartPortRecommendChannelPay)
                    tvChannelPayStart.text = it
                    // Clears any payment type picked through PayChannelActivity, so the later ATS
                    // lookup gets an empty type together with the new label.
                    paymentMethodType = ""
                }
            })
        }

        // onClick reacts only when the clicked view's tag equals the start_invest_pay string.
        view!!.findViewById<MaterialTextView>(R.id.tvStartPortRecommendChannelPay)
            .setOnClickListener(this)
    }

    private fun submitPortRecommendOrder() {
        val profile: AccountProfile = PortfolioManager.getInstance()!!.currentProfile!!
        val accNo = profile.accountNo

        // The warning check has to pass before the order is sent, because submitOrder is only
        // called from OnSuccess(BasketSubmitInfo).
        portfolio.checkSubmitWarning(buildTransactionData(), accNo, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK
            && requestCode == AppContext.ACTIVITY_REQUEST_PAY_CHANNEL_START) {
            val tvChannelPayStart = view!!.findViewById<MaterialTextView>(R.id.tvStartPortRecommendChannelPay)
            // The picker returns the label under a key equal to the request code as a string, and
            // the payment type under ARG_PAYMENT_TYPE, and data is assumed non-null when the
            // result is OK.
            tvChannelPayStart.text = data!!.getStringExtra(AppContext.ACTIVITY_REQUEST_PAY_CHANNEL_START.toString())
            paymentMethodType = data.getStringExtra(AppContext.ARG_PAYMENT_TYPE)
        }
    }

    override fun onClick(v: View?) {
        if (v?.tag == resources.getString(R.string.start_invest_pay)) {
            activity?.let {
                val intent = Intent(it, PayChannelActivity::class.java)
                // Sends the current label along so the picker receives the existing selection.
                intent.putExtra("RequestCode", AppContext.ACTIVITY_REQUEST_PAY_CHANNEL_START.toString())
                val oldPayChannel = view!!.findViewById<MaterialTextView>(R.id.tvStartPortRecommendChannelPay)
                intent.putExtra("OldPayChannel", oldPayChannel.text.toString())
                it.startActivityForResult(intent, AppContext.ACTIVITY_REQUEST_PAY_CHANNEL_START)
            }
        }
    }

    /**
     * Builds one buy transaction per item in itemsStart, using its fundCode and its invest amount
     * as value. Price and units stay zero, and every item gets the same payment label and ATS
     * option. An empty list gives an empty result, and a never-set list throws.
     */
    private fun buildTransactionData(): ArrayList<OrderTransaction> {
        val result = ArrayList<OrderTransaction>()

        val list = portRecommendShareVM.itemsStart.value!!

        for (item in list) {
            val trans = OrderTransaction()
            val invest = item.invest
            val actionInvest = AppContext.transactionActionBuy

            val atsInfo = getATSOptionInfo(paymentMethodType,
                    view!!.findViewById<MaterialTextView>(R.id.tvStartPortRecommendChannelPay).text.toString())
            val name = view!!.findViewById<MaterialTextView>(R.id.tvStartPortRecommendChannelPay).text.toString()

            trans.txType = actionInvest
            trans.fundCode = item.fundCode
            trans.unitPrice = 0.0
            trans.units =0.0
            trans.value = invest
            trans.paymentMethod = name
            trans.internalId = 0.toLong()
            trans.timestamp = Date()
            // orderDate comes from parsing getDate() with the submit pattern, and
            // SimpleDateFormat.parse throws ParseException if the string does not match that
            // pattern.
            trans.orderDate = SimpleDateFormat(getDateFormatForSubmit()).parse(getDate())
            trans.refNo = ""
            trans.paymentOption = atsInfo
            trans.transactionType = actionInvest.toString()

            result.add(trans)
        }

        return result
    }

    private fun getATSOptionInfo(pType: String?, selectedMethod: String): ATSPaymentOption? {
        val pEN = PortfolioManager.getInstance()!!.getATSPaymentOption(pType, selectedMethod)
        return pEN
    }

    /**
     * Scans the user's ATS entries and returns the first one whose display account number appears
     * in the tvPaymentMethod text, or null if none matches. A null field on the matched entry
     * throws.
     */
    private fun getATSPaymentOption(displayBank: String): ATSPaymentOption? {
        val userAtsInfo = PortfolioManager.getInstance()!!.getUser_ats_info()

        userAtsInfo?.let {
            for (model in it) {
                if (view!!.findViewById<MaterialTextView>(R.id.tvPaymentMethod).text.contains(model.displayBankAccountNo!!)) {
                    return ATSPaymentOption(
                        bankCode = model.bankCode!!,
                        bankBranchCode = model.bankBranchCode!!,
                        bankAccountNo = model.bankAccountNo!!,
                        bankShortName = model.bankShortName!!,
                        displayText = model.displayBankAccountNo!!)
                }
            }
        }

        return null
    }

    /**
     * Reached once the warning check succeeds. It rebuilds the transactions, so they get fresh
     * timestamps and the current pay channel, and then submits them while a loading dialog shows.
     */
    override fun OnSuccess(obj: BasketSubmitInfo) {
        Log.d("Submit Start Invest", obj.toString())

        activity?.let {
            showLoadingDialog(it, title = 0, message = getString(R.string.please_wait))
        }
        portfolio.submitOrder(buildTransactionData(), this)
    }

    override fun OnSuccess(obj: SubmitOrderStatusModel) {
        // Only the success status leaves this screen, and any other status just dismisses the
        // dialog.
        if (obj.status == AppContext.SUBMIT_ORDER_SUCCESS){
            activity?.let {
                it.startActivity(Intent(it, ComplateActivity::class.java))
            }
        }

        hideLoadingDialog()
    }

    /**
     * A failure from either request only dismisses the dialog, and the error text is not shown.
     */
    override fun OnFailed(err: String?) {
        hideLoadingDialog()
    }
}
