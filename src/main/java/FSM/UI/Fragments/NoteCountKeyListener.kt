/*
 * Refreshes tvCountNoteTxt with the length of etCustomerNote on every key event it receives. It
 * consumes only Enter key-down events, and all other keys pass through.
 */
package FSM.UI.Fragments

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.pst.fundsupermart.R

class NoteCountKeyListener(tf: TransferFragment) : View.OnKeyListener {

    private val fragment: TransferFragment = tf

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        fragment.requireView().findViewById<TextView>(R.id.tvCountNoteTxt).text = fragment.requireView().findViewById<EditText>(R.id.etCustomerNote)
            .text.length.toString()

        // Returning true here keeps Enter from reaching the note field.
        return event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER
    }

}
