/*
 * Builds and shows a modal loading dialog with a translucent backdrop, a dark card, a
 * primary-coloured spinner and an optional white message.
 */
package FSM.UI.Utility

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.pst.fundsupermart.R

class CustomProgressBar {
    /**
     * Each show call replaces this reference. Reading it before the first show throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: Dialog

    fun show(context: Context): Dialog {
        return show(context, null)
    }

    fun show(context: Context, title: CharSequence?): Dialog {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_circle_loading, null)
        // With a null title the message keeps whatever text the layout defines.
        if (title != null) {
            val cp_message = view
                .findViewById<TextView>(R.id.cp_message)
            cp_message.text = title
        }

        val cp_bg_view = view
            .findViewById<ConstraintLayout>(R.id.cp_bg_view)
        // Both backgrounds are semi-transparent black, so the screen behind stays faintly visible.
        cp_bg_view.setBackgroundColor(Color.parseColor("#60000000"))

        val cp_cardview = view
            .findViewById<CardView>(R.id.cp_cardview)
        cp_cardview.setCardBackgroundColor(Color.parseColor("#70000000"))

        val cp_pbar = view.findViewById<ProgressBar>(R.id.cp_pbar)
        setColorFilter(
            cp_pbar.indeterminateDrawable,
            ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, null)
        )

        val cp_message = view
            .findViewById<TextView>(R.id.cp_message)
        // -0x1 is the ARGB value 0xFFFFFFFF, which is opaque white.
        cp_message.setTextColor(-0x1)


        dialog = Dialog(context, R.style.CustomProgressBarTheme)
        dialog.setContentView(view)
        // The dialog is shown at once. The caller dismisses it through the returned Dialog or the
        // dialog field.
        dialog.show()

        return dialog
    }

    fun setColorFilter(
            drawable: Drawable,
            color: Int
    ) {
        // SRC_ATOP draws the colour only where the drawable is opaque, so the spinner shape is
        // tinted while its background stays clear.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }}
