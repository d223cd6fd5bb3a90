/*
 * Shows a flat sell list in which section headers and fund rows sit in one ArrayList of
 * PortSellModel, told apart by isHeader. getItemViewType maps each entry to a header or child
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder
 * back by that same type. A fund row shows NAV, unrealized profit and return, units, average cost,
 * principal and current value. Tapping it sends the listener a PortfolioItemClick that carries the
 * fund code, the add action, this adapter's tradeType and the aimed-purchase argument.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.PortSellModel
import FSM.Data.Model.PortfolioItemClick
import FSM.UI.Utility.Format

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

class PortfolioSellAdapter(
    var context: Context,
    var portfolioList: ArrayList<PortSellModel>,
    val tradeType: Char,
    val onClickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These two ids must stay distinct, because both view creation and binding branch on them to
     * choose and cast the holder.
     */
    private val LAYOUT_HEADER = 0
    private val LAYOUT_CHILD = 1

    /**
     * For a list of [header, fund, fund] this returns 0, 1, 1, so the first row uses the section
     * header layout and the other two use the fund layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (portfolioList[position].isHeader)
            LAYOUT_HEADER
        else
            LAYOUT_CHILD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View

        return if (viewType == LAYOUT_HEADER) {
            view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_sell_section_header, parent, false)
            SectionViewHolder(view)
        } else {
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_port_sell, parent, false)
            BasketViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return portfolioList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The type stored on the holder was set when it was created for that type, so the cast in
        // each branch matches the inflated layout.
        if (holder.itemViewType == LAYOUT_HEADER) {
            (holder as SectionViewHolder).fund_type.text = portfolioList[position].mainCate

        } else {
            val model = portfolioList[position]
            (holder as BasketViewHolder).bind(model, tradeType, onClickListener)
        }
    }

    class BasketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvFundCode: TextView = view.findViewById(R.id.tvFundCode)
        var tvFundCodeFullName: TextView = view.findViewById(R.id.tvFundCodeFullName)
        var tvNav: TextView = view.findViewById(R.id.tvNav)
        var tvFundPrice: TextView = view.findViewById(R.id.tvFundPrice)
        var tvFundPercentChange: TextView = view.findViewById(R.id.tvFundPercentChange)
        var tvUnits: TextView = view.findViewById(R.id.tvUnits)
        var tvCost: TextView = view.findViewById(R.id.tvCost)
        var tvAverage: TextView = view.findViewById(R.id.tvAverage)
        var tvValue: TextView = view.findViewById(R.id.tvValue)

        /**
         * Fund rows need a non-null fundPortObj, and every read of it below throws if it is null,
         * while navObj alone may be missing.
         */
        fun bind(portSellModel: PortSellModel, tradeType: Char, clickListener: OnItemClickListener) {
            tvFundCode.text = portSellModel.fundCode
            tvFundCodeFullName.text = portSellModel.fundFullName

            // A fund without a NAV object shows a dash instead of a number.
            if (portSellModel.navObj == null) {
                tvNav.text = "-"
            } else {
                tvNav.text =
                    Format.toNumberFormat(portSellModel.navObj!!.nav.toString(), Format.DECIMAL_4)
            }

            // Unrealized profit is shown without a sign. Unrealized returns take true as the third
            // argument and leave plusSign at its default.
            PortfolioManager.getInstance()!!.setAndCheckValue(
                tvFundPrice,
                portSellModel.fundPortObj!!.unrealizedProfits.toString(),
                false,
                plusSign = false
            )
            PortfolioManager.getInstance()!!.setAndCheckValue(
                tvFundPercentChange,
                portSellModel.fundPortObj!!.unrealizedReturns.toString(),
                true
            )

            // Units and average cost are formatted to four decimals, while the principal and value
            // amounts below use two.
            tvUnits.text = Format.toNumberFormat(portSellModel.fundPortObj!!.availableUnits.toString(), Format.DECIMAL_4)

            tvAverage.text =
                Format.toNumberFormat(portSellModel.fundPortObj!!.averageCost.toString(), Format.DECIMAL_4)

            tvCost.text = Format.toNumberFormat(portSellModel.fundPortObj!!.principal.toString(), Format.DECIMAL_2)

            tvValue.text = Format.toNumberFormat(portSellModel.fundPortObj!!.currentValue.toString(), Format.DECIMAL_2)

            // The click payload is built on each bind and captured by the new listener, so a
            // recycled row always reports the fund it currently shows.
            val portClickParam = PortfolioItemClick(
                portSellModel.fundCode,
                AppContext.ARG_ACTION_ADD,
                tradeType, AppContext.ARG_FUND_AIMED_PURCHASE
            )
            itemView.setOnClickListener {
                clickListener.onItemClicked(portClickParam)
            }

        }
    }

    /**
     * Holder for a section header row, whose text is the entry's mainCate.
     */
    class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var fund_type: TextView = itemView.findViewById(R.id.tvSectionHeader)
        var loHeader: RelativeLayout = itemView.findViewById(R.id.loHeader)
    }

    /**
     * Receives the payload built in bind when a fund row is tapped.
     */
    interface OnItemClickListener {
        fun onItemClicked(portItemClickParam: PortfolioItemClick)
    }
}
