/*
 * Checks the amount field on click and shows the pmoney_empty_amount toast when it is empty or its
 * value, with commas removed, is zero or not a number; otherwise it does nothing.
 */
package FSM.UI.Fragments

import android.view.View
import android.widget.EditText
import android.widget.Toast

import com.pst.fundsupermart.R

class AmountCheckClickListener(var tf : TransferFragment) : View.OnClickListener {

    private var fragment : TransferFragment
    init {
        fragment = tf
    }

    override fun onClick(v: View?) {
        // "1,000" becomes "1000" and passes; "abc" parses to null, falls back to 0.0 and shows the
        // toast.
        if (fragment.requireView().findViewById<EditText>(R.id.etAmount).text.toString()
                .equals("") || (fragment.requireView().findViewById<EditText>(R.id.etAmount).text.toString().replace(",","").toDoubleOrNull() ?: 0.0) == 0.0){
            Toast.makeText(fragment.context, fragment.activity!!.resources.getString(R.string.pmoney_empty_amount),
                Toast.LENGTH_LONG).show()
        }
    }

}
