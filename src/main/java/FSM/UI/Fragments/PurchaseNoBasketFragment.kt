/*
 * A purchase screen built on FundPurchaseFragment that reads an IPO expiry date from its
 * arguments, labels the method row for paying or receiving, shows the transaction date row, and
 * wires click handlers for a date picker and a payment-channel chooser. The chooser is
 * PayChannelActivity, started for a result. onActivityResult stores the returned channel and type
 * on the fragment, the label and purchaseEvent. For the "P-Money" type it then loads the account
 * balance off the main thread. getData has to run before initialUI, because initialUI reads the
 * expiredDate that getData fills.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.PmoneyViewModel
import FSM.Data.Model.PmoneyBalanceModel
import FSM.UI.Activities.PayChannelActivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.android.material.textview.MaterialTextView
import com.pst.fundsupermart.R

import java.io.Serializable
import java.util.Date

import javax.inject.Inject

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class PurchaseNoBasketFragment : FundPurchaseFragment() {
    @Inject
    lateinit var pmoney: PmoneyViewModel
    private var currentProfilePMoney: PmoneyBalanceModel? = null
    /**
     * Becomes true only after a channel result arrives, and is never reset in this fragment.
     */
    var isPayment:Boolean = false
    /**
     * Holds the channel text and type from the last chooser result; both stay empty until one
     * arrives.
     */
    var selectedPaymethod: String = ""
    var PaymethodType: String = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Order matters: initialUI checks expiredDate, which getData sets only when the screen is
        // an IPO trade.
        getData()
        initialUI()




        // Uses the shared PortfolioManager instance; activity!! throws if the fragment is detached
        // when the row is tapped.
        requireView().findViewById<View>(R.id.loTransactionForPurchase)
            .setOnClickListener { PortfolioManager.instance!!.showDatePicker(activity!!) }


        requireView().findViewById<ConstraintLayout>(R.id.loPayment).setOnClickListener {

            // The same request code is the result key read back in onActivityResult, where its
            // string form names the returned extra.
            var ACTIVITY_REQUEST_PAY_CHANNEL_START = AppContext.ACTIVITY_REQUEST_PAY_CHANNEL_START;
            val intent = Intent(context, PayChannelActivity::class.java)
            intent.putExtra("RequestCode", ACTIVITY_REQUEST_PAY_CHANNEL_START.toString())

            // The label's current text goes to the chooser as the previously chosen channel.
            val preselected = requireView().findViewById<com.google.android.material.textview.MaterialTextView>(R.id.tvPaymentMethod).text.toString()
            intent.putExtra("OldPayChannel", preselected)

            // The active trade-type tab value is passed under the payment-type key.
            intent.putExtra(
                AppContext.ARG_PAYMENT_TYPE,
                purchaseEvent.localActiveTradeTypeTab.value as Serializable?
            )
            startActivityForResult(intent, ACTIVITY_REQUEST_PAY_CHANNEL_START)
        }

        hideKeyboard()
    }

    private fun getData() {
        if (fromScreen == AppContext.ARG_TRADE_IPO) {
            // The !! throws if IPO arguments lack an expiry date.
            expiredDate = requireArguments().getString(AppContext.ARG_EXPIRED_DATE)!!
        }
    }

    private fun initialUI() {
        // The buy tab shows the payment-method label, and every other tab value shows the
        // receive-method label.
        if(purchaseEvent.localActiveTradeTypeTab.value == AppContext.ARG_TRADE_BUY){
            requireView().findViewById<MaterialTextView>(R.id.lbPaymentMethod).text =resources.getString(R.string.payment_method)
        } else {
            requireView().findViewById<MaterialTextView>(R.id.lbPaymentMethod).text =resources.getString(R.string.receive_method)
        }


        // For the import screen the row keeps whatever visibility the layout gives it.
        if (fromScreen != AppContext.ARG_FUND_AIMED_SIMPORT_IMPORT)
            requireView().findViewById<LinearLayout>(R.id.loTransactionDatePayment).visibility = View.VISIBLE
        // A non-empty expiry date starts the picker at today's date.
        if (expiredDate != "") {

            setDatePicker(Date())
        }

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {


        // resultCode is not checked, so any result carrying data for this request code is applied,
        // and other codes are ignored.
        if (requestCode == AppContext.ACTIVITY_REQUEST_PAY_CHANNEL_START && data != null) {
            // The !! throws if the chooser returns data without these extras.
            selectedPaymethod = data!!.getStringExtra((AppContext.ACTIVITY_REQUEST_PAY_CHANNEL_START).toString())!!
            PaymethodType = data!!.getStringExtra((AppContext.ARG_PAYMENT_TYPE))!!

            requireView().findViewById<MaterialTextView>(R.id.tvPaymentMethod).text = selectedPaymethod
            isPayment = true
            // purchaseEvent gets the selected flag, the channel text and its type.
            purchaseEvent.setPaymentMethodSelected(true)
            purchaseEvent.setPaymentMethodValue(selectedPaymethod)
            purchaseEvent.setPaymentMethodType(PaymethodType)

            val selectedPayType = data.getStringExtra(AppContext.ARG_PAYMENT_TYPE)
            // Only the "P-Money" type starts a balance fetch. It runs off the main thread and
            // stores its result on purchaseEvent on the main thread, without touching the views.
            if( selectedPayType == "P-Money"){
                doAsync           {
                    // The balance is fetched for the current profile's account number, and the !!
                    // calls throw if there is no instance or profile.
                    val balance = pmoney.getPmoneyBalance(activity!!, PortfolioManager.instance!!.currentProfile!!.accountNo)
                    uiThread { purchaseEvent.setPMoneyBalance(balance) }
                }
            }


        }
    }

    /**
     * Extension function to hide the keyboard from
     * android fragment
     */
    fun Fragment.hideKeyboard() {
        // Does nothing when the view is null or the fragment has no activity.
        view?.let { activity?.hideKeyboard(it) }
    }

    /**
     * Extension function to hide the keyboard from
     * android context
     */
    fun Context.hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 asks for no special hide behaviour.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

}
