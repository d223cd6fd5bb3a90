/*
 * Holds the views of one fund row and fills them from a FundFBPModel. bind shows the fund code,
 * English name, risk and the amount, formatted by Format.toNumberFormat with 0 decimals. It also
 * sets a baht unit label, hides the delete control and sends each row tap to the listener, which
 * gets no row data. Views are looked up once in init, so bind only sets values.
 */
package FSM.FBP.adapters

import FSM.FBP.Models.FundFBPModel
import FSM.UI.Utility.Format

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

/**
 * context is used only to read the baht string resource in bind.
 */
class FBPFundListViewHolder (var context: Context,view: View) : RecyclerView.ViewHolder(view) {
    val fundCode: TextView
    val fullName: TextView
    val amount: TextView
    val risk: TextView
    var unitType: TextView
    val delete: LinearLayout

    init {
        fundCode = view.findViewById(R.id.tvFundCode)
        fullName = view.findViewById(R.id.tvFundFullName)
        amount = view.findViewById(R.id.tvAmount)
        risk = view.findViewById(R.id.tvNoRank)
        delete = view.findViewById(R.id.loDeleteFund)
        unitType = view.findViewById(R.id.tvUnitOrBaht)
    }

    fun bind(fundList: FundFBPModel, clickListener: OnFBPFundListItemClickListener) {
        fundCode.text = fundList.fundObj.code
        fullName.text = fundList.fundObj.enName
        amount.text = Format.toNumberFormat(fundList.amount.toString(), 0)
        risk.text = fundList.fundObj.risk.toString()
        unitType.text = context.resources.getString(R.string.baht)
        // Set on every bind, so a recycled row never shows the delete control.
        delete.visibility = View.GONE
        itemView.setOnClickListener { clickListener.onItemClicked() }
    }
}
