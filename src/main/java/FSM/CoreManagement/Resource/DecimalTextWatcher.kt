/*
 * Rewrites a numeric dialog field as the user types. Commas are dropped, checkNumberStr caps the
 * integer part at 999, and decimals beyond decimalMaxLength are cut off. The dialog's positive
 * button follows whether the field is blank. decimalMaxLength is an IntRef read on every change,
 * so its owner can alter the limit after this watcher is built.
 */
package FSM.CoreManagement.Resource

import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import kotlin.jvm.internal.Ref

class DecimalTextWatcher (private val isTextValue: Boolean, private val decimalMaxLength: Ref.IntRef, private val textInputEditText: TextInputEditText, private val dialog: AlertDialog, private val textInputLayout: TextInputLayout) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(str: Editable?) {
        if (!isTextValue) {
            var str = str.toString().replace(",", "")
            val integerNewStr : String

            // Only the first two dot parts are kept, so extra dots and what follows them are
            // dropped. With a limit of 2, "1,234.5678" becomes "1234.5678" and then "999.56".
            val list = str.split(".")
            if (list.size > 1) {
                integerNewStr = checkNumberStr(list[0])
                str = if (list[1].length > decimalMaxLength.element) {
                    "$integerNewStr.${list[1].substring(0, decimalMaxLength.element)}"
                } else {
                    "$integerNewStr.${list[1]}"
                }
            } else {
                integerNewStr = checkNumberStr(list[0])
                str = integerNewStr
            }

            // Detach while rewriting the text so this watcher is not re-triggered
            val textWatchListener = this
            textInputEditText.removeTextChangedListener(textWatchListener)
            textInputEditText.setText(str)
            textInputEditText.setSelection(str.length)
            textInputEditText.addTextChangedListener(textWatchListener)
        }
    }

    /**
     * This runs before afterTextChanged, so the button state follows the raw text, not the
     * rewritten one.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.isNullOrBlank()) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
        } else {
            textInputLayout.error = ""
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = true
        }
    }
}
