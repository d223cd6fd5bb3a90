/*
 * Registers a two-option handler that switches the purchase form between a baht amount and a unit
 * amount. Both branches make etAmountUnit editable, clear it, show the keyboard and relabel
 * tvUnitOrBaht, then pass the label text to updateSwitchValue. They differ only in the mode
 * constant stored in tabIndexActived and in the label. rdoUnit maps to ARG_SOME_UNIT_TAB, the same
 * mode that rdoSomeUnit selects in AllSegmentsCheckListener.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import com.creageek.segmentedbutton.SegmentedButton
import com.pst.fundsupermart.R
import android.view.View
import android.widget.EditText
import android.widget.TextView

internal class BahtUnitCheckListener(private val fragment: FundPurchaseFragment) : (SegmentedButton) -> Unit {
    override fun invoke(segmentedButton: SegmentedButton) {
        segmentedButton.onSegmentChecked { checkedSegment ->
            when (checkedSegment.id) {
                R.id.rdoBaht -> {
                    fragment.tabIndexActived = AppContext.ARG_PRICE_TAB
                    // tabIndexActived is set on the line above so that PortfolioManager receives
                    // the newly chosen mode.
                    PortfolioManager.getInstance()!!.setAfterTabIndexChange(fragment.tabIndexActived)
                    val etAmountUnit = fragment.view!!.findViewById<View>(R.id.etAmountUnit) as EditText
                    etAmountUnit.hint = "0.00"
                    etAmountUnit.isEnabled = !false // editable
                    etAmountUnit.isClickable = true
                    // Emptying the field drops any figure entered under the other unit before new
                    // input starts.
                    etAmountUnit.setText("")
                    PortfolioManager.getInstance()!!.showKeyboard(checkedSegment.context, fragment.view!!.findViewById<View>(R.id.etAmountUnit) as EditText)
                    val bahtVal = fragment.view!!.findViewById<View>(R.id.tvUnitOrBaht) as TextView
                    bahtVal.text = checkedSegment.context.getString(R.string.baht)
                    fragment.updateSwitchValue(checkedSegment.context.getString(R.string.baht).toString())
                }
                R.id.rdoUnit -> {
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
