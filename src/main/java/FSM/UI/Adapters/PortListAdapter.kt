/*
 * Lists portfolio holdings in a RecyclerView, one item_portfolio row per MutablePortfolioItem in
 * portItemList. Each row shows fund code, name, principal as cost, current value, and unrealized
 * profit and return, with the latter two tinted by the profit's sign. Inflation and colour lookup
 * use MMFManager.context instead of the parent view, so that context must be set before the
 * adapter is built. Taps return the item through OnItemClickListener.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.Resource.MMFManager
import FSM.Data.Model.MutablePortfolioItem
import FSM.UI.Utility.Format

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import java.util.ArrayList

/**
 * portItemList can be reassigned, but nothing here notifies RecyclerView; getItemCount and
 * onBindViewHolder read whichever list is current.
 */
class PortListAdapter(
    var portItemList: ArrayList<MutablePortfolioItem>,
    val onItemClicked: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var inflater: LayoutInflater? = LayoutInflater.from(MMFManager.context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            inflater!!.inflate(R.layout.item_portfolio, parent, false)
        return PortfolioItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return portItemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val portfolioItemViewHolder = holder as PortfolioItemViewHolder
        portfolioItemViewHolder.bind(portItemList[position], onItemClicked)
    }

    class PortfolioItemViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var tvPortFundCode: TextView = view.findViewById(R.id.tvPortFundCode)
        var tvPortFundName: TextView = view.findViewById(R.id.tvPortFundName)
        var tvCost: TextView = view.findViewById(R.id.tvCost)
        var tvValue: TextView = view.findViewById(R.id.tvValue)
        var tvUnrealizedReturns: TextView = view.findViewById(R.id.tvUnrealizedReturns)
        var tvUnrealizedProfits: TextView = view.findViewById(R.id.tvUnrealizedProfits)

        @SuppressLint("ResourceAsColor")
        fun bind(
            portItem: MutablePortfolioItem, clickListener: OnItemClickListener
        ) {

            tvPortFundCode.text = portItem.fundCode
            tvPortFundName.text = portItem.fundName
            tvCost.text =
                Format.toNumberFormat(portItem.principal, Format.DECIMAL_2)
            tvValue.text =
                Format.toNumberFormat(portItem.currentValue, Format.DECIMAL_2)


            val textProfit =
                Format.toNumberFormat(portItem.unrealizedProfits, Format.DECIMAL_2)
            // Both texts get their prefix and colour from unrealizedProfits, so a return is tinted
            // by the profit's sign even if its own sign differs.
            var textRTN = Format.showPercent(portItem.unrealizedReturns)

            var mColor: Int
            // For example, a profit of 12.5 gives price_up and a leading plus on both texts; -3.0
            // gives price_down with the text unchanged; exactly 0.0 gives price_origin and no
            // prefix.
            if (portItem.unrealizedProfits > 0.0) {
                mColor = MMFManager.context!!.resources
                    .getColor(R.color.price_up)
                textRTN = "+$textRTN"
                tvUnrealizedProfits.text = "+$textProfit"
            } else if (portItem.unrealizedProfits < 0.0) {
                mColor = MMFManager.context!!.resources
                    .getColor(R.color.price_down)
                tvUnrealizedProfits.text = textProfit
            } else {
                mColor = MMFManager.context!!.resources
                    .getColor(R.color.price_origin)
                tvUnrealizedProfits.text = textProfit
            }


            tvUnrealizedReturns.text = textRTN

            tvUnrealizedReturns.setTextColor(mColor)
            tvUnrealizedProfits.setTextColor(mColor)
            // The handler is replaced on every bind, so a recycled row reports the item it now
            // shows.
            itemView.setOnClickListener { clickListener.onItemClicked(portItem) }
        }
    }


    interface OnItemClickListener {
        fun onItemClicked(portItemClickParam: MutablePortfolioItem)
    }
}
