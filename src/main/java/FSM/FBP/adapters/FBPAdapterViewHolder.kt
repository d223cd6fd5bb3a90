/*
 * Fills one plan row with the name, the day of month, the summed fund amounts to two decimals, the
 * formatted start date and a payment label. The more-icon is hidden on every bind, but a popup
 * handler is still attached to it, and tapping the row reports the model to the listener with a
 * fixed 0.
 */
package FSM.FBP.adapters

import FSM.FBP.Models.FBPFundItem
import FSM.FBP.Models.FBPModel
import FSM.FBP.Models.PaymentOption
import FSM.UI.Utility.Format

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

class FBPAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val fbpName = view.findViewById<TextView>(R.id.tvFbpName)
    val fbpDate = view.findViewById<TextView>(R.id.tvFbpDate)
    val fbpInvest = view.findViewById<TextView>(R.id.tvFbpInvest)
    val fbpStartInvest = view.findViewById<TextView>(R.id.tvFbpStartInvest)
    val fbpPayment = view.findViewById<TextView>(R.id.tvFbpPayment)
    val fbpMore = view.findViewById<ImageView>(R.id.imgFBPMore)

    fun bind(fbpModel: FBPModel, clickListener: OnFBPItemClickListener) {

        fbpName.text = fbpModel.name
        fbpDate.text = fbpModel.dayOfMonth.toString()
        fbpInvest.text = sumAmount(fbpModel.items)
        // Binding needs a non-null startDate, because !! throws otherwise.
        fbpStartInvest.text = Format.ddMMyyyy(fbpModel.startDate!!)
        fbpPayment.text = showPayment(fbpModel.payment, fbpModel.paymentOption)

        fbpMore.visibility = View.GONE

        fbpMore.setOnClickListener {

            val popup = PopupMenu(it.context, fbpMore)
            val menuInflater = popup.menuInflater
            menuInflater.inflate(R.menu.edit_delete, popup.menu)

            popup.setOnMenuItemClickListener {

                // Menu items are matched by their displayed title, so these strings must equal the
                // titles in the edit_delete menu.
                when(it.title) {
                    "Edit" -> {

                    }

                    "Delete" -> {

                    }
                }

                return@setOnMenuItemClickListener true
            }

            popup.show()

        }

        itemView.setOnClickListener {
            clickListener.onItemClicked(fbpModel, 0)
        }

    }

    /**
     * For code "A" the label is the bank short name and the account display joined by a space; any
     * other code is returned unchanged.
     */
    private fun showPayment(payment: String, paymentOption: PaymentOption?): String {

        when(payment) {
            "A" -> {
                return "${paymentOption?.bankShortName} ${paymentOption?.bankAccountDisplay}"
            }
            else -> return payment
        }

    }

    /**
     * Adds up each amount as a Double, so 1000.0 and 250.5 give 1250.5 before formatting to two
     * decimals. An empty list gives 0.0, and a null list throws.
     */
    private fun sumAmount(items: List<FBPFundItem>?): String {
        var sum = 0.0

        for (item:FBPFundItem in items!!) {
            sum += item.amount
        }

        return Format.toNumberFormat(sum.toString(), 2)
    }

}
