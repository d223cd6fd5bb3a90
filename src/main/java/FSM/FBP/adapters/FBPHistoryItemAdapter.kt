/*
 * Lists one month's history entries, each row showing fund code, amount, order date and status
 * from an FBPHistoryItemModel. It is created by FBPHistoryAdapter for each month row.
 */
package FSM.FBP.adapters

import FSM.FBP.Models.FBPHistoryItemModel
import FSM.UI.Utility.Format

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

class FBPHistoryItemAdapter(
    val fbpHistoryItemModels: List<FBPHistoryItemModel>
) : RecyclerView.Adapter<FBPHistoryItemAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = fbpHistoryItemModels[position]
        holder.tvFBPHistoryItemFundCode?.text = model.fundCode
        // The amount is turned into a string and then formatted by Format.toNumberFormat with 2
        // decimals.
        holder.tvFBPHistoryItemAmount?.text = Format.toNumberFormat(model.amount.toString(),2)
        holder.tvFBPHistoryItemDate?.text = model.orderDate
        holder.tvFBPHistoryItemStatus?.text = model.status
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fbp_history_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return fbpHistoryItemModels.size
    }

    /**
     * Each view is nullable: findViewById gives null when fbp_history_item lacks the id, and
     * onBindViewHolder skips such views through safe calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvFBPHistoryItemFundCode: TextView? = itemView.findViewById(R.id.tvFBPHistoryItemFundCode)
        val tvFBPHistoryItemAmount: TextView? = itemView.findViewById(R.id.tvFBPHistoryItemAmount)
        val tvFBPHistoryItemBaht: TextView? = itemView.findViewById(R.id.tvFBPHistoryItemBaht)
        val tvFBPHistoryItemDate: TextView? = itemView.findViewById(R.id.tvFBPHistoryItemDate)
        val tvFBPHistoryItemStatus: TextView? = itemView.findViewById(R.id.tvFBPHistoryItemStatus)
    }
}
