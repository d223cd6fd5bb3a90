/*
 * Dialog click handler that passes the field's text, read at click time, to submitFunction. The
 * dialog and button id are ignored.
 */
package FSM.CoreManagement.Resource

import android.content.DialogInterface

import com.google.android.material.textfield.TextInputEditText

internal class SubmitClickListener(private val submitFunction: (String?) -> Unit, private val textInputEditText: TextInputEditText) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        submitFunction(textInputEditText.text.toString())
    }
}
