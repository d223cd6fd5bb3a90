/*
 * Shows a RecyclerView fund list in which each entry of fundInfo.fundObj is either a section
 * header showing its main category or a fund row. The entry's isHeaderSection flag picks the
 * layout in getItemViewType, and onBindViewHolder then chooses the matching binding. A fund row
 * shows the fund's name in the current Lingver language, its NAV and date from fundNav at the same
 * position, and its one-month return from fundReturn. Tapping a row first records the fund code in
 * MMFManager's saved history, then passes a buy PortfolioItemClick to the listener.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.FundInfoModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.PortfolioItemClick
import FSM.UI.Utility.Format

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.pst.fundsupermart.R
import com.yariksoffice.lingver.Lingver


/**
 * fundObj must be non-null whenever the RecyclerView asks for a count, a type or a binding, since
 * every access asserts it with !!.
 */
class FundListAdapter(
    var context: Context?,
    val fundInfo: FundInfoModel,
    val onItemClicked: OnItemClickListener
) : RecyclerView.Adapter<ViewHolder>() {

    private val LAYOUT_CHILD = 1
    /**
     * Header rows use type 0 and fund rows type 1; creation and binding both compare against
     * these, so the two values must stay distinct.
     */
    private var LAYOUT_HEADER = 0
    /**
     * Taken once from the first fundPeriodWord entry and not reassigned here, so every fund row
     * shows the same return label.
     */
    private var typeReturn = PortfolioManager.fundPeriodWord[0]
    private var inflater: LayoutInflater? = LayoutInflater.from(context)

    override fun getItemViewType(position: Int): Int {
        // Each fundObj element must be non-null; a header entry maps to 0 and any other entry to
        // 1.
        val isTypeHeader = fundInfo.fundObj!![position]!!.isHeaderSection
        return if (isTypeHeader) LAYOUT_HEADER else LAYOUT_CHILD
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder
        if(viewType == LAYOUT_HEADER){
            val view = inflater!!.inflate(R.layout.item_toppick_section_header, parent, false)
            holder = SectionViewHolder(view)
        }
        else {
            val view = inflater!!.inflate(R.layout.item_fundlist_child, parent, false)
            holder = ChildViewHolder(view)
        }

        return holder
    }
    override fun getItemCount(): Int {
        return fundInfo.fundObj!!.size
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // itemViewType was fixed from getItemViewType when the holder was created, so the cast
        // below matches the layout inflated for it.
        if(holder.itemViewType == LAYOUT_HEADER)
            (holder as SectionViewHolder).fund_type.text = fundInfo.fundObj!![position]!!.mainCategory
        else{
            val fundModel = fundInfo.fundObj!![position]
            (holder as ChildViewHolder).bind(fundInfo, typeReturn, onItemClicked)
        }
    }
    class SectionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView){
        var fund_type: TextView = itemView.findViewById(R.id.tvSectionHeader)
    }
    class ChildViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView){
        var tvFundCode: TextView = itemView.findViewById(R.id.tvFundCode)
        var tvFundFullName: TextView = itemView.findViewById(R.id.tvFundFullName)
        var tvFundNav: TextView = itemView.findViewById(R.id.tvFundNav)
        var tvDate: TextView = itemView.findViewById(R.id.tvDate)
        var tvFundPercentage: TextView = itemView.findViewById(R.id.tvFundPercentage)
        var tvTypeReturn: TextView = itemView.findViewById(R.id.tvTypeReturn)
        fun bind(fundInfo: FundInfoModel, typeReturn: String, clickListener: OnItemClickListener) {

            // position is the holder's own adapter position, not a parameter; fundNav is read with
            // the same index, so fundNav must have at least as many entries as fundObj and line up
            // with it row for row.
            val fund = fundInfo.fundObj!![position]!!
            // Thai name only when Lingver's current language equals TH_LANG, English name in every
            // other case.
            val fundName: String = if(Lingver.getInstance().getLanguage() == PortfolioManager.TH_LANG){
                fund.thName
            }else{
                fund.enName
            }
            val date = Format.toDateFormat(fundInfo.fundNav[position].date, Format.dateSlashFormat, false)
            var pct = 0.0
            try{
                // Matched by fund code; when several returns share a code only the first is used,
                // and when none match pct stays 0.0.
                val list = fundInfo.fundReturn.filter { it.fundCode == fundInfo.fundObj!![position].code }
                if(list.isNotEmpty()) {
                    // Scales to percent, e.g. a return1m of 0.0123 gives 1.23.
                    pct = list.first().return1m.toDouble() * 100

                }
            }catch (e:Exception){
                // If reading or converting the return throws, a short toast shows the exception
                // message and the row falls back to 0.0.
                Toast.makeText(MMFManager.context, e.message, Toast.LENGTH_SHORT).show()
            }
            // An empty fund code in the fundNav entry shows "-" instead of a formatted NAV.
            val nav = if(fundInfo.fundNav[position].fundCode.isNotEmpty()){
                Format.toNumberFormat(fundInfo.fundNav[position].nav.toString(), Format.DECIMAL_4)
            }else{
                "-"
            }
            tvFundCode.text = fund.code
            tvFundFullName.text = fundName
            tvFundNav.text = nav
            tvDate.text = date
            tvTypeReturn.text = typeReturn
            PortfolioManager.instance!!.setAndCheckValue(tvFundPercentage, pct.toString(), true)
            // Built once per bind, so every click on this row sends this fund code with the same
            // fixed add, buy and aimed-purchase arguments.
            val portClickPrams = PortfolioItemClick(fund.code, AppContext.ARG_ACTION_ADD, AppContext.ARG_TRADE_BUY, AppContext.ARG_FUND_AIMED_PURCHASE)

            itemView.setOnClickListener {

                // History is updated before the listener runs, so a listener reading savedHistory
                // already sees this fund at the end.
                keepToPreference(fund)
                clickListener.onItemClicked(portClickPrams)
            }
        }
        // Moves the fund code to the end of the saved history, keeping at most 10 entries
        fun keepToPreference(historyObj: FundModel?){
            // A null saved history counts as empty; the copy in tempList is edited and then
            // assigned back whole.
            val historyList: ArrayList<String>? = MMFManager.getInstance(MMFManager.context!!).savedHistory
            val tempList = arrayListOf<String>()
            tempList.clear()
            if(historyList != null)
                tempList.addAll(historyList)

            // Example: with ten codes A to J stored, tapping K drops A and appends K; tapping A in
            // [A, B, C] gives [B, C, A].
            val idx = tempList.indexOf(historyObj!!.code)
            if(idx < 0){
                if(tempList.size >= 10){
                    tempList.removeAt(0)
                }
            }else{
                tempList.removeAt(idx)
            }
            tempList.add(historyObj.code)

            MMFManager.getInstance(MMFManager.context!!).savedHistory = tempList

        }
    }
    /**
     * Implemented by the host screen, which receives the click parameters after the history
     * update.
     */
    interface OnItemClickListener {
        fun onItemClicked(portItemClickParam: PortfolioItemClick)
    }
}
