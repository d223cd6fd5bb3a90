/*
 * Shows one row per FundRiskModel. Each row has the fund id, the risk score appended to the label
 * the row was inflated with, and two warnings turned on or off by the model's risk and forex
 * flags.
 */
package FSM.PortRecommand.Adapters

import FSM.PortRecommand.Models.FundRiskModel
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pst.fundsupermart.R

class FundRiskListAdapter (val fundRiskModels: List<FundRiskModel>) : RecyclerView.Adapter<FundRiskListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_risk_fund_warning, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val fundRisk = fundRiskModels[position]

        holder.tvRiskFundCode.text = fundRisk.fundId

        // Appends the score after the label tvRisk held when inflated, so a label "Risk" with score 5
        // shows "Risk 5".
        holder.tvRisk.text = holder.tvRiskLabel+" "+fundRisk.riskScore

        // Each warning is shown or hidden on every bind. The risk warning appears when risk is true.
        if (fundRisk.risk){
            holder.tvRiskWarning.visibility = View.VISIBLE
        } else {
            holder.tvRiskWarning.visibility = View.GONE
        }
        // The forex check runs the other way from the risk check: the forex warning shows when
        // forex is false and is hidden when forex is true.
        if (!fundRisk.forex){
            holder.tvForexWarning.visibility = View.VISIBLE
        } else {
            holder.tvForexWarning.visibility = View.GONE
        }

    }
    override fun getItemCount(): Int {
        return fundRiskModels.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvRiskFundCode: TextView = itemView.findViewById(R.id.tvRiskFundCode)
        val tvRisk: TextView = itemView.findViewById(R.id.tvRisk)
        /**
         * This is read once when the holder is built, before any bind rewrites tvRisk. A recycled
         * row therefore keeps the bare label, and repeated binds don't stack scores: a second bind
         * shows "Risk 7", not "Risk 5 7".
         */
        val tvRiskLabel: String = tvRisk.text.toString()
        val tvRiskWarning: TextView = itemView.findViewById(R.id.tvRiskWarning)
        val tvForexWarning: TextView = itemView.findViewById(R.id.tvForexWarning)
    }

}
