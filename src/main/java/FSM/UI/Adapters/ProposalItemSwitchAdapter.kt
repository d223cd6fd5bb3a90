/*
 * Shows a list of fund switching proposals, one row per proposal with the fund being switched out,
 * the fund being switched in, and the switch-out figure with its unit label. onBindViewHolder
 * passes the model at the position to ProposalSwitchFundViewHolder.bind. bind fills the row and
 * sets a click that returns the whole model through OnItemClickListener. Both the inflater and the
 * labels read MMFManager.context, which has to be set before the adapter is constructed and before
 * rows are bound.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.Resource.MMFManager
import FSM.Data.Model.ProposalSwitchingFundModel
import FSM.UI.Utility.Format

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

class ProposalItemSwitchAdapter(
    var proposalSwitchList: List<ProposalSwitchingFundModel>,
    val onItemClicked: OnItemClickListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created once at construction from MMFManager.context, so rows are inflated with that context
     * and not the RecyclerView's.
     */
    private val inflater = LayoutInflater.from(MMFManager.context)

    interface OnItemClickListener {
        fun onItemClicked(proposalItemClickParam: ProposalSwitchingFundModel)
    }

    class ProposalSwitchFundViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvFundCodeSwitchOut : TextView = view.findViewById(R.id.tvFundCodeSwitchOut)
        var tvFundCodeSwitchIn : TextView = view.findViewById(R.id.tvFundCodeSwitchIn)
        var tvAmount : TextView = view.findViewById(R.id.tvAmount)
        var tvUnitType : TextView = view.findViewById(R.id.tvUnitType)
        /**
         * Only switchOut drives the figure shown, and switchIn contributes just its fund code; for
         * example, a switchOut.amount of 2000.0 is shown as baht with two decimals, while 0.0
         * falls back to switchOut.units with four decimals.
         */
        fun bind(proposalFund : ProposalSwitchingFundModel, clickListener: OnItemClickListener){
            val unitType : String
            // A non-zero switch-out amount is shown in baht, otherwise the unit count is shown
            val amount = if (proposalFund.switchOut.amount != 0.0){
                unitType = MMFManager.context!!.resources.getString(R.string.baht)
                proposalFund.switchOut.amount
                Format.toNumberFormat(proposalFund.switchOut.amount, Format.DECIMAL_2)
            }else{
                unitType = MMFManager.context!!.resources.getString(R.string.units)
                Format.toNumberFormat(proposalFund.switchOut.units, Format.DECIMAL_4)
            }
            tvFundCodeSwitchOut.text = proposalFund.switchOut.fundCode
            tvFundCodeSwitchIn.text = proposalFund.switchIn.fundCode
            tvAmount.text = amount
            tvUnitType.text = unitType
            // The listener is replaced on each bind, so a recycled row reports the model it was
            // last bound to.
            itemView.setOnClickListener {
                clickListener.onItemClicked(proposalFund)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A single layout serves all rows, so viewType is ignored.
        val itemView = inflater.inflate(R.layout.item_proposal_switch_fund, parent, false)
        return ProposalSwitchFundViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return proposalSwitchList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder makes only ProposalSwitchFundViewHolder
        // instances.
        val model = proposalSwitchList[position]
        (holder as ProposalSwitchFundViewHolder).bind(model, onItemClicked)
    }
}
