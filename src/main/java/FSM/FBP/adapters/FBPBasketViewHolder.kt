/*
 * Renders one basket row with the fund code, English name, price to two decimals, a baht unit
 * label and the risk level. Actions go back through the listener as the row's adapter position
 * plus a code: 1 for the delete control and 0 for a tap on the row.
 */
package FSM.FBP.adapters

import FSM.CoreManagement.Resource.MMFManager
import FSM.Data.Model.FundBasketModel
import FSM.UI.Utility.Format

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

class FBPBasketViewHolder(view: View): RecyclerView.ViewHolder(view) {

    val tvFundCode = view.findViewById<TextView>(R.id.tvFundCode)
    val tvFundFullName = view.findViewById<TextView>(R.id.tvFundFullName)
    val tvAmount = view.findViewById<TextView>(R.id.tvAmount)
    val tvUnitOrBaht = view.findViewById<TextView>(R.id.tvUnitOrBaht)
    val tvNoRank = view.findViewById<TextView>(R.id.tvNoRank)
    val loDeleteFund = view.findViewById<LinearLayout>(R.id.loDeleteFund)

    fun bind(fundList: FundBasketModel, onItemFBPActionListener: OnItemFBPActionListener) {
        tvFundCode.text = fundList.fundObj.code
        tvFundFullName.text = fundList.fundObj.enName
        tvAmount.text = Format.toNumberFormat(fundList.price.toString(), 2)
        // MMFManager.context must be set before binding, or !! throws.
        tvUnitOrBaht.text = MMFManager.context!!.resources.getString(R.string.baht)
        tvNoRank.text = fundList.fundObj.risk.toString()

        when(fundList.deleteMode) {
            true -> {
                loDeleteFund.visibility = View.VISIBLE
                loDeleteFund.setOnClickListener {
                    // The position is read at click time, so it reflects any moves made since
                    // binding; it can be NO_POSITION while the row is being removed.
                    onItemFBPActionListener.onItemFBPAction(adapterPosition, 1)
                }
            }

            false -> {
                loDeleteFund.visibility = View.GONE
            }
        }

        itemView.setOnClickListener {
            onItemFBPActionListener.onItemFBPAction(adapterPosition, 0)
        }

    }

}
