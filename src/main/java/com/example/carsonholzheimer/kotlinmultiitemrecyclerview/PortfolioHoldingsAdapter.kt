/*
 * Shows a list of fund holdings as rows in a RecyclerView, with every row using one layout and one
 * view holder type. Binding reads the holding at the row's position, formats its date and numbers,
 * and fills the row's text views. It then passes the return and profit values as strings to
 * PortfolioManager.setAndCheckValue, with true for the percent view and false for the value view.
 * The inflater is built once, from MMFManager.context, when the adapter is created, so that
 * context must already be set by then.
 */
package com.example.carsonholzheimer.kotlinmultiitemrecyclerview

import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.PortfolioItemHoldingInfo
import FSM.UI.Utility.Format

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import java.text.SimpleDateFormat
import java.util.ArrayList

class PortfolioHoldingsAdapter(val holdingList: ArrayList<PortfolioItemHoldingInfo>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var inflater: LayoutInflater
    init {
        // The inflater is fetched here once and reused for every row, rather than taken from the
        // parent on each create.
        inflater = LayoutInflater.from(MMFManager.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Passing false attaches nothing to parent now, because the RecyclerView adds the row
        // itself.
        val view = inflater.inflate(R.layout.item_holding_return_value, parent, false)
        return HoldingViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast cannot fail, because onCreateViewHolder makes only HoldingViewHolder, whatever
        // the viewType.
        val holdingHolder = holder as HoldingViewHolder
        holdingHolder.tvFundCode.text = holdingList[position].fundCode
        holdingHolder.tvDate.text = SimpleDateFormat(Format.dateSlashFormat)
                .format(holdingList[position].txDate)
        holdingHolder.tvUnits.text = Format.toNumberFormat(holdingList[position].units, Format.DECIMAL_4)
        holdingHolder.tvNav.text = Format.toNumberFormat(holdingList[position].unitPrice, Format.DECIMAL_4)
        holdingHolder.tvCost.text = Format.toNumberFormat(holdingList[position].cost, Format.DECIMAL_2)
        // The shown value is cost plus unrealised profit, so a cost of 1000 with a profit of -50
        // displays 950.00.
        holdingHolder.tvValue.text = Format.toNumberFormat(holdingList[position].cost +
                holdingList[position].unrealizedProfits, Format.DECIMAL_2)
        // The !! throws if no PortfolioManager instance exists when a row is bound.
        PortfolioManager.getInstance()!!.setAndCheckValue(
                holdingHolder.tvPercentChange, holdingList[position].unrealizedReturns.toString(),
                true)
        PortfolioManager.getInstance()!!.setAndCheckValue(
                holdingHolder.tvChangeValue, holdingList[position].unrealizedProfits.toString(),
                false)
    }

    override fun getItemCount(): Int {
        return holdingList.size
    }

    /**
     * The views are looked up once per holder, so rebinding a recycled row skips findViewById.
     */
    class HoldingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvFundCode = itemView.findViewById<TextView>(R.id.tvFundCode)
        var tvDate = itemView.findViewById<TextView>(R.id.tvDate)
        var tvPercentChange = itemView.findViewById<TextView>(R.id.tvPercentChange)
        var tvChangeValue = itemView.findViewById<TextView>(R.id.tvChangeValue)
        var tvUnits = itemView.findViewById<TextView>(R.id.tvUnits)
        var tvNav = itemView.findViewById<TextView>(R.id.tvNav)
        var tvCost = itemView.findViewById<TextView>(R.id.tvCost)
        var tvValue = itemView.findViewById<TextView>(R.id.tvValue)
    }

}
