/*
 * Registers a segment-checked handler that switches the fund purchase form between three input
 * modes: amount in baht, all units, and some units. Each branch stores the mode constant in the
 * fragment's tabIndexActived, passes it on to PortfolioManager, reconfigures the shared
 * etAmountUnit field and tvUnitOrBaht label, and ends by sending the label text to
 * updateSwitchValue. Nothing reacts to segment changes until invoke has attached the handler, and
 * every branch needs the fragment's view to exist when a segment is checked.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.UI.Utility.Format
import com.creageek.segmentedbutton.SegmentedButton
import com.pst.fundsupermart.R
import android.view.View
import android.widget.EditText
import android.widget.TextView

/**
 * Written as a function type, so an instance can be passed wherever a (SegmentedButton) -> Unit is
 * expected while keeping the fragment to write mode state into.
 */
internal class AllSegmentsCheckListener(private val fragment: FundPurchaseFragment) : (SegmentedButton) -> Unit {
    override fun invoke(segmentedButton: SegmentedButton) {
        // The branch is picked by the checked segment's view id; an id matching none of the three
        // cases leaves the form unchanged.
        segmentedButton.onSegmentChecked { checkedSegment ->
            when (checkedSegment.id) {
                R.id.rdoAllBaht -> {
                    // The mode is stored on the fragment first so that the next call hands
                    // PortfolioManager the new value, not the previous one.
                    fragment.tabIndexActived = AppContext.ARG_PRICE_TAB
                    PortfolioManager.getInstance()!!.setAfterTabIndexChange(fragment.tabIndexActived)
                    val etAmountUnit = fragment.view!!.findViewById<View>(R.id.etAmountUnit) as EditText
                    etAmountUnit.hint = "0.00"
                    etAmountUnit.isEnabled = !false // editable
                    etAmountUnit.isClickable = true
                    // Clearing the text stops an amount typed in one mode from being read as a
                    // value in another mode.
                    etAmountUnit.setText("")
                    PortfolioManager.getInstance()!!.showKeyboard(checkedSegment.context, fragment.view!!.findViewById<View>(R.id.etAmountUnit) as EditText)
                    val bahtVal = fragment.view!!.findViewById<View>(R.id.tvUnitOrBaht) as TextView
                    bahtVal.text = checkedSegment.context.getString(R.string.baht)
                    fragment.updateSwitchValue(checkedSegment.context.getString(R.string.baht).toString())
                }
                R.id.rdoAllUnit -> {
                    fragment.tabIndexActived = AppContext.ARG_ALL_UNIT_TAB
                    PortfolioManager.getInstance()!!.setAfterTabIndexChange(fragment.tabIndexActived)
                    val etAmountUnit = fragment.view!!.findViewById<View>(R.id.etAmountUnit) as EditText
                    // In all-units mode the field is filled with the fund's availableUnits,
                    // formatted with Format.DECIMAL_4, and locked so it cannot be edited;
                    // activedFundObj must be set before this segment is checked.
                    etAmountUnit.setText(Format.toNumberFormat(fragment.activedFundObj!!.availableUnits.toString(), Format.DECIMAL_4))
                    etAmountUnit.isClickable = false
                    etAmountUnit.isEnabled = false
                    // Focus is cleared before the keyboard is hidden through the field's window
                    // token; this needs MMFManager.context to be non-null.
                    etAmountUnit.clearFocus()
                    PortfolioManager.getInstance()!!.hideKeyboard(MMFManager.context!!, (fragment.view!!.findViewById<View>(R.id.etAmountUnit) as EditText?)!!.windowToken)
                    val unitVal = fragment.view!!.findViewById<View>(R.id.tvUnitOrBaht) as TextView
                    unitVal.text = checkedSegment.context.getString(R.string.units)
                    fragment.updateSwitchValue(checkedSegment.context.getString(R.string.units).toString())
                }
                // Some-units mode sets up the field the same way as the baht branch, with an
                // editable, empty field and the keyboard shown, but uses its own mode constant and
                // the units label.
                R.id.rdoSomeUnit -> {
                    fragment.tabIndexActived = AppContext.ARG_SOME_UNIT_TAB
                    PortfolioManager.getInstance()!!.setAfterTabIndexChange(fragment.tabIndexActived)
                    val etAmountUnit = fragment.view!!.findViewById<View>(R.id.etAmountUnit) as EditText
                    etAmountUnit.hint = "0.00"
                    etAmountUnit.isEnabled = !false // editable
                    etAmountUnit.isClickable = true
                    etAmountUnit.setText("")
                    PortfolioManager.getInstance()!!.showKeyboard(checkedSegment.context, fragment.view!!.findViewById<View>(R.id.etAmountUnit) as EditText)
                    val unitVal = fragment.view!!.findViewById<View>(R.id.tvUnitOrBaht) as TextView
                    unitVal.text = checkedSegment.context.getString(R.string.units)
                    fragment.updateSwitchValue(checkedSegment.context.getString(R.string.units).toString())
                }
            }
        }
    }
}
