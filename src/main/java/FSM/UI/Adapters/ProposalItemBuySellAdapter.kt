/*
 * Shows a list of buy or sell proposal order items, one row per item with its fund code, a figure
 * and the unit label that goes with it. onBindViewHolder takes the item at the position and hands
 * it to ProposalFundViewHolder.bind. bind formats the figure and sets a row click that passes the
 * same item back through OnItemClickListener. The inflater and the unit labels both read the
 * context held by MMFManager, so that context must be set before the adapter is built and before
 * any row is bound.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.Resource.MMFManager
import FSM.Data.Model.ProposalOrderItem
import FSM.UI.Utility.Format

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

class ProposalItemBuySellAdapter(
    var proposalFundList: List<ProposalOrderItem>,
    var txType: Int,
    val onItemClicked: OnItemClickListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Built once when the adapter is created, from MMFManager.context rather than from the parent
     * view's context.
     */
    private val inflater = LayoutInflater.from(MMFManager.context)

    interface OnItemClickListener {
        fun onItemClicked(proposalItemClickParam: ProposalOrderItem)
    }

    class ProposalFundViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvFundCode : TextView = view.findViewById(R.id.tvFundCode)
        var tvAmount : TextView = view.findViewById(R.id.tvAmount)
        var tvUnitType : TextView = view.findViewById(R.id.tvUnitType)
        /**
         * For example, an item with amount 1500.0 takes the baht branch and is formatted with
         * Format.DECIMAL_2, while one with amount 0.0 takes the units branch and formats its units
         * with Format.DECIMAL_4.
         */
        fun bind(proposalFund : ProposalOrderItem, txType: Int, clickListener: OnItemClickListener){
            val unitType : String
            // A non-zero amount is shown in baht, otherwise the unit count is shown
            val amount = if (proposalFund.amount != 0.0){
                unitType = MMFManager.context!!.resources.getString(R.string.baht)
                proposalFund.amount
                Format.toNumberFormat(proposalFund.amount, Format.DECIMAL_2)
            }else{
                unitType = MMFManager.context!!.resources.getString(R.string.units)
                Format.toNumberFormat(proposalFund.units, Format.DECIMAL_4)
            }
            tvFundCode.text = proposalFund.fundCode
            tvAmount.text = amount
            tvUnitType.text = unitType
            itemView.setOnClickListener {
                clickListener.onItemClicked(proposalFund)
            }
        }
    }

    /**
     * Every row uses the same layout, so viewType is not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.item_proposal_fund, parent, false)
        return ProposalFundViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return proposalFundList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast in the next step holds because onCreateViewHolder only ever makes
        // ProposalFundViewHolder instances.
        val item = proposalFundList[position]
        (holder as ProposalFundViewHolder).bind(item, txType,onItemClicked)
    }
}
