/*
 * Shows the basket's total and unit type, and keeps the Continue button's enabled state in step
 * with the purchase flow held in PurchaseEventViewModel. setObserveValue runs once the activity
 * exists and subscribes to that model's LiveData. Each selection observer stores its flag in one
 * of two pair-control slots on the model, then asks updateContinueButton whether the button should
 * be enabled. Value observers reformat the total or the unit label.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.UI.Utility.Format
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.pst.fundsupermart.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class BasketSummaryAndSubmitFragment : DaggerFragment() {

    @Inject lateinit var purchaseEvent : PurchaseEventViewModel
    /**
     * Last switching amount received; its observer updates it before the total is redrawn.
     */
    var switchingFundValue = 0.0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_basket_summary, container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setObserveValue()
    }

    private fun updateTotalValue(value : Double){
        // The comparison is case-sensitive: only an exact match with the baht string gives 2
        // decimals, and any other unit, null included, gives 4.
        val form = if(purchaseEvent.unitTypeValue.value.equals(resources.getString(R.string.baht) ,false)) {
            Format.DECIMAL_2
        }else{
            Format.DECIMAL_4
        }
        requireView().findViewById<TextView>(R.id.tvTotalTransaction).text = Format.toNumberFormat(value.toString(),form)
    }

    private fun updateUnitType(value : String){
        requireView().findViewById<TextView>(R.id.tvBath).text = value
    }

    private fun setObserveValue(){

        //local active tab
        purchaseEvent.localActiveTradeTypeTab.observe(this, Observer<Char?> {
            if(it == AppContext.ARG_TRADE_SELL){
                // INVISIBLE hides the cost summary for sells but keeps its space in the layout.
                requireView().findViewById<LinearLayout>(R.id.loSummaryCost).visibility = View.INVISIBLE
            }else{
                requireView().findViewById<LinearLayout>(R.id.loSummaryCost).visibility = View.VISIBLE
            }
        })

        //set payment method
        purchaseEvent.isSetPaymentMethod.observe(this, Observer<Boolean?> {
            // The payment method and switch-in observers write the second slot, and the fund and
            // switch-out observers write the first; the button is rechecked right after each
            // write. Every observer here uses !!, so a null value posted to any of these LiveData
            // throws.
            purchaseEvent.isPairControlCtnBtnSecond = it!!
            requireView().findViewById<Button>(R.id.btnContinue).isEnabled = purchaseEvent.updateContinueButton()
        })

        //set fund selected (only for the active tab)
        purchaseEvent.isSetFundSelected.observe(this, Observer<Boolean?> {
            val activedTab = purchaseEvent.activedTab
            // A fund selection counts only when the model's activedTab equals this fragment's
            // local trade-type tab; otherwise the event is ignored.
            if(activedTab == purchaseEvent.localActiveTradeTypeTab.value) {
                purchaseEvent.isPairControlCtnBtnFirst = it!!
                requireView().findViewById<Button>(R.id.btnContinue).isEnabled = purchaseEvent.updateContinueButton()
            }
        })

        //set switching fund out selected
        purchaseEvent.isSetSwitchOutFund.observe(this, Observer<Boolean?> {
            purchaseEvent.isPairControlCtnBtnFirst = it!!
            requireView().findViewById<Button>(R.id.btnContinue).isEnabled = purchaseEvent.updateContinueButton()
        })

        //set switching fund in selected
        purchaseEvent.isSetSwitchInFund.observe(this, Observer<Boolean?> {
            purchaseEvent.isPairControlCtnBtnSecond = it!!
            requireView().findViewById<Button>(R.id.btnContinue).isEnabled = purchaseEvent.updateContinueButton()
        })

        purchaseEvent.switchingFundValue.observe(this, Observer<Double?> {
            switchingFundValue = it!!
            // A change in the switching amount both redraws the total and rechecks the button.
            updateTotalValue(it)
            requireView().findViewById<Button>(R.id.btnContinue).isEnabled = purchaseEvent.updateContinueButton()
        })

        purchaseEvent.unitTypeValue.observe(this, Observer<String?> {
            // This changes only the label; the total keeps its old decimal format until the next
            // switching value arrives.
            updateUnitType(it!!)
        })
    }
}
