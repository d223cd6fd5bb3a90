/*
 * Lists ranked funds from a filtered list, one row per FundFilterModel showing the fund's code,
 * full name, NAV, NAV date, return and return type. onBindViewHolder fills RankingViewHolder
 * straight from the list entry. It also sets a row click that asks PortfolioManager to open fund
 * info for that fund's code. The click handler casts the constructor context to Activity, so the
 * adapter must be given an Activity context. PortfolioManager.instance must also exist before rows
 * are bound or clicked.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.FundFilterModel
import FSM.UI.Utility.Format

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

class RankingAdapter(
    var context: Context,
    var rankingFilteredlist: ArrayList<FundFilterModel>
) : RecyclerView.Adapter<RankingAdapter.RankingViewHolder>() {

    private var listener: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_fundlist_child, parent, false)
        return RankingViewHolder(layout)
    }

    override fun onBindViewHolder(holder: RankingViewHolder, position: Int) {

        // returnValue is what goes to PortfolioManager, while returnPercentage becomes the text
        // shown; for example, a returnPercentage of "5.25" displays as "5.25%".
        val fundPercentage = rankingFilteredlist[position].returnValue
        val percentageSign = rankingFilteredlist[position].returnPercentage + "%"

        // The percentage view is handed to PortfolioManager with the numeric return before its
        // text is assigned further down, so that text assignment comes last.
        PortfolioManager.instance!!.setAndCheckValue(holder.tvFundPercentage, fundPercentage, true)

        holder.tvFundCode.text = rankingFilteredlist[position].fundCode
        holder.tvFundFullName.text = rankingFilteredlist[position].fundFullName
        // The NAV is formatted with four decimals through Format.DECIMAL_4, whereas the date and
        // the return type are shown as stored.
        holder.tvFundNav.text = Format.toNumberFormat(rankingFilteredlist[position].fundNav, Format.DECIMAL_4)
        holder.tvDate.text = rankingFilteredlist[position].navDate
        holder.tvFundPercentage.text = percentageSign
        holder.tvTypeReturn.text = rankingFilteredlist[position].typeReturn

        // The lookup uses the position captured when this row was bound to find the fund code.
        holder.itemView.setOnClickListener {
            PortfolioManager.instance!!.toFundInfo((context as Activity), rankingFilteredlist[position].fundCode)
        }
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * Extension on any view holder that sets a click on its row, reports adapterPosition and
     * itemViewType as they are at the moment of the click, and returns the holder so the call can
     * be chained.
     */
    inline fun <T : RecyclerView.ViewHolder> T.listen(crossinline event: (position: Int, type: Int) -> Unit): T {
        itemView.setOnClickListener {
            event.invoke(adapterPosition, itemViewType)
        }
        return this
    }

    override fun getItemCount(): Int {
        return rankingFilteredlist.size;
    }

    /**
     * Looks up its six views once when created, so binding only has to set text.
     */
    class RankingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvFundCode: TextView = itemView.findViewById(R.id.tvFundCode)
        var tvFundFullName: TextView = itemView.findViewById(R.id.tvFundFullName)
        var tvFundNav: TextView = itemView.findViewById(R.id.tvFundNav)
        var tvDate: TextView = itemView.findViewById(R.id.tvDate)
        var tvFundPercentage: TextView = itemView.findViewById(R.id.tvFundPercentage)
        var tvTypeReturn: TextView = itemView.findViewById(R.id.tvTypeReturn)
    }
}
