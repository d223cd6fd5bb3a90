/*
 * A fund purchase screen built on FundPurchaseFragment that adds a way to choose the payment
 * channel. After the activity is created, it shows the transaction date/payment layout and makes
 * the payment row open PayChannelActivity. When that activity returns, the chosen channel and its
 * type go into the label and purchaseEvent. For the type "P-Money", the current profile's balance
 * is also fetched on a background thread and handed to purchaseEvent on the UI thread. The soft
 * keyboard is hidden once setup is done.
 */
package FSM.TAX.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.PmoneyViewModel
import FSM.Data.Model.PmoneyBalanceModel
import FSM.UI.Activities.PayChannelActivity
import FSM.UI.Fragments.FundPurchaseFragment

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

import java.util.Calendar

import javax.inject.Inject

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class TaxSaverFundPurchaseFragment : FundPurchaseFragment() {

    private var currentProfilePMoney: PmoneyBalanceModel? = null
    /**
     * Becomes true once a pay channel result has been handled. It is never reset here.
     */
    var isPayment = false
    /**
     * Must be injected before a P-Money result arrives, because reading an unset lateinit throws.
     */
    @Inject
    lateinit var pmoney: PmoneyViewModel
    /**
     * Both values stay empty until onActivityResult stores the latest channel name and type.
     */
    var selectedPaymethod: String = ""
    var PaymethodType: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        cal = Calendar.getInstance()
        // The !! throws if PortfolioManager has no instance yet.
        appSettings = PortfolioManager.getInstance()!!.appSettings
        requireView().findViewById<LinearLayout>(R.id.loTransactionDatePayment).visibility =
            View.VISIBLE
        // Passes the current label text as OldPayChannel and the buy payment type. The pick comes
        // back to onActivityResult under the same request code.
        requireView().findViewById<ConstraintLayout>(R.id.loPayment).setOnClickListener {
            var intent = Intent(context, PayChannelActivity::class.java)
            intent.putExtra("RequestCode", AppContext.ACTIVITY_REQUEST_PAY_CHANNEL_START.toString())
            intent.putExtra(
                "OldPayChannel",
                requireView().findViewById<MaterialTextView>(R.id.tvPaymentMethod).text.toString()
            )
            intent.putExtra(AppContext.ARG_PAYMENT_TYPE, AppContext.ARG_TRADE_BUY)
            startActivityForResult(intent, AppContext.ACTIVITY_REQUEST_PAY_CHANNEL_START)
        }

        // Resolves to the Fragment extension below, which does nothing if the view is null.
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the request code and non-null data gate this branch, so a result that carries data
        // is handled whatever its resultCode.
        if (requestCode == AppContext.ACTIVITY_REQUEST_PAY_CHANNEL_START && data != null) {
            // The channel name is stored under the request code's string form as the key, and the
            // !! throws if that extra or the type extra is missing.
            selectedPaymethod = data.getStringExtra(AppContext.ACTIVITY_REQUEST_PAY_CHANNEL_START.toString())!!
            PaymethodType = data.getStringExtra(AppContext.ARG_PAYMENT_TYPE)!!
            requireView().findViewById<MaterialTextView>(R.id.tvPaymentMethod).text =
                selectedPaymethod
            isPayment = true
            purchaseEvent.setPaymentMethodSelected(true)
            purchaseEvent.setPaymentMethodValue(selectedPaymethod)
            purchaseEvent.setPaymentMethodType(PaymethodType)
            // Only "P-Money" leads to more work. Any other type stops after the purchaseEvent
            // updates.
            when (data.getStringExtra(AppContext.ARG_PAYMENT_TYPE)) {
                "P-Money" -> {
                    // The balance request needs requireActivity() and the current profile's
                    // account number, and it throws if either is unavailable while it runs.
                    doAsync {
                        val balance = pmoney.getPmoneyBalance(
                            requireActivity(),
                            PortfolioManager.getInstance()!!.currentProfile!!.accountNo
                        )
                        uiThread { purchaseEvent.setPMoneyBalance(balance) }
                    }
                }
            }
        }
    }

    /**
     * Delegates to the Context extension with the fragment's own view.
     */
    fun Fragment.hideKeyboard() {
        view?.let { activity?.hideKeyboard(it) }
    }

    fun Context.hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view's window token picks the window whose soft input is closed. Flag 0 passes no
        // extra conditions.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
