/*
 * A RecyclerView adapter that shows one row per grouped fund entry and reports taps on those rows.
 * Each row is inflated from taxsaving_fund_item, and the ViewHolder finds its four text views
 * once. onBindViewHolder then fills them with the code, English name, units and invested amount of
 * the list element at the same index. A tap on a row passes that element to the
 * OnFundGroupedClicked callback given to the constructor.
 */
package FSM.TAX.Adapters

import FSM.TAX.Fragments.TaxSaverHistoryFragment2
import FSM.TAX.Models.MessageItem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

class TaxSaverHistoryYearAdapter(
    val fundlistGrouped: ArrayList<TaxSaverHistoryFragment2.groupNameModel>, val search: String = "",
    val onClickListener: OnFundGroupedClicked
)
    : RecyclerView.Adapter<TaxSaverHistoryYearAdapter.ViewHolder>() {
    /**
     * Holds the same listener as the constructor's onClickListener, copied in init, and every row
     * tap goes through it.
     */
    private var onclick: OnFundGroupedClicked


    init {
        this.onclick = onClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.taxsaving_fund_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The index is safe only while the list keeps the size last reported by getItemCount, so
        // changes to it need a matching notify call.
        val fundItem = fundlistGrouped[position]
        holder.tvTaxSavingHistoryFundCode.text = fundItem.fundCode
        holder.tvTaxSavingHistoryFundName.text = fundItem.enName
        holder.tvTaxSavingHistoryFundUnit.text = fundItem.fundUnit
        holder.tvTaxSavingHistoryFundInvest.text = fundItem.fundInvest


        // The listener is set again on each bind, so a recycled row reports the item it shows now,
        // not the one from an earlier binding.
        holder.itemView.setOnClickListener {
            onclick.onFundGroupedClicked(fundItem)
        }
    }

    private fun onBindTaxSavingByYearHistory(holder: RecyclerView.ViewHolder ,  row : MessageItem) {
    }


    override fun getItemCount(): Int {
        return fundlistGrouped.size
    }

    class TaxSavingByYearHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rv: RecyclerView = itemView.findViewById(R.id.rvTaxSavingByYear)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTaxSavingHistoryFundCode: TextView = itemView.findViewById(R.id.tvTaxSavingHistoryFundCode)
        val tvTaxSavingHistoryFundName: TextView = itemView.findViewById(R.id.tvTaxSavingHistoryFundName)
        val tvTaxSavingHistoryFundUnit: TextView = itemView.findViewById(R.id.tvTaxSavingHistoryFundUnit)
        val tvTaxSavingHistoryFundInvest: TextView = itemView.findViewById(R.id.tvTaxSavingHistoryFundInvest)

    }


    /**
     * Implemented by the host to receive the grouped item whose row was tapped.
     */
    interface OnFundGroupedClicked {
        fun onFundGroupedClicked(fundGroupedSelected: TaxSaverHistoryFragment2.groupNameModel)
    }
}
