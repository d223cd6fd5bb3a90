/*
 * Renders P-Money transaction history as one flat RecyclerView list in which rows flagged
 * is_section are date headers and all other rows are transactions. getItemViewType picks the
 * header or child layout from that flag, and onCreateViewHolder inflates the matching holder. For
 * a header, onBindViewHolder parses the section name and rewrites it as a long weekday date, with
 * a Buddhist-era year under Thai. For a child, it fills the transaction fields, puts a plus or
 * minus sign before the amount and takes the time part of the transaction date. Under Thai it also
 * localizes the from/to account label.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.HistoryInfo
import FSM.UI.Utility.Format

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R
import com.yariksoffice.lingver.Lingver

import java.text.SimpleDateFormat

class PmoneyHistoryAdapter(var context: Context?, var sectionItemList: List<HistoryInfo>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids: 0 for section headers and 1 for transaction rows.
     */
    private var LAYOUT_HEADER = 0
    private val LAYOUT_CHILD = 1
    private var inflater: LayoutInflater? = LayoutInflater.from(context)

    override fun getItemViewType(position: Int): Int {
        // A null sectionItemList makes this and getItemCount throw.
        return if (sectionItemList!![position].is_section) LAYOUT_HEADER else LAYOUT_CHILD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        if (viewType == LAYOUT_HEADER) {

            var layout: View =
                inflater!!.inflate(R.layout.item_pmoney_history_section_header, parent, false)
            holder = SectionViewHolder(layout)
        } else {

            var layout: View = inflater!!.inflate(R.layout.item_pmoney_history, parent, false)
            holder = ChildViewHolder(layout)
        }

        return holder
    }

    override fun getItemCount(): Int {
        return sectionItemList!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == LAYOUT_HEADER) {

            var dateFormat = SimpleDateFormat(Format.dateDashFormat)
            // section_name must be non-null and match Format.dateDashFormat, or parse throws.
            var date = dateFormat.parse(sectionItemList!![position].section_name!!)
            // Weekday and month names come from the device default locale.
            val formatter = SimpleDateFormat("EEEE, dd MMM yyyy")
            var dDate = formatter.format(date)
            // Under Thai the last token becomes the Buddhist-era year, so a year of 2000 is shown
            // as 2543.
            dDate=checkFormatYear(dDate)
            (holder as SectionViewHolder).name.text = dDate
        } else {

            (holder as ChildViewHolder).tvCustomerNote.text =
                sectionItemList!![position].customerNote
            holder.tvFromToAcct.text = convertLangDependDefault(sectionItemList!![position].fromToAccount)
            holder.tvLastUpdate.text = sectionItemList!![position].lastUpdated
            // The sign from getSimbol comes before the amount with two decimals, so a deposit of
            // 1500 shows the plus symbol and then 1,500.00 or a similar grouping from Format.
            holder.tvPrice.text = "${getSimbol(sectionItemList!![position].transactionType)}${Format.toNumberFormat(sectionItemList!![position].amount.toString(), Format.DECIMAL_2)}"
            holder.tvRefNo.text = sectionItemList!![position].referenceNo
            holder.tvStatusOrder.text = sectionItemList!![position].statusCodeDescription
            // This keeps the token after the first space, the time of a "date time" value. A value
            // with no space throws an index error.
            holder.tvTransactionTime.text =
                sectionItemList!![position].transactionDate!!.split(" ")[1]
            holder.tvTypeOrder.text = sectionItemList!![position].transactionType

        }
    }

    /**
     * Returns str unchanged, even when null, for any language but Thai. Under Thai the prefix is
     * replaced by the from_acc string if str contains "from", ignoring case, or else by to_acc if
     * it contains "to". The text between the first and second colon is then appended. Under Thai,
     * str must be non-null and contain a colon, or this throws.
     */
    fun convertLangDependDefault(str: String?): String? {
        var res = PortfolioManager.instance!!.getCurrentLanguage(context!!).let { lang ->
            if (lang == PortfolioManager.TH_LANG) {
                var temp: String = str!!
                if (str.contains("from", true)) temp =
                    context!!.resources.getString(R.string.from_acc)
                else if (str.contains("to", true)) temp = context!!.resources.getString(R.string.to_acc)

                val split = str.split(":")
                temp += split[1]

                temp
            } else str
        }
        return res
    }

    /**
     * This check reads the language from Lingver, while convertLangDependDefault asks
     * PortfolioManager.
     */
    fun checkFormatYear(strDateFormat: String): String {
        var result = strDateFormat

        // Thai locale shows the Buddhist-era year
        if (Lingver.getInstance().getLanguage().equals(PortfolioManager.TH_LANG, true)) {
            var temp = strDateFormat.split(" ")
            var year = temp[temp.size - 1]
            // The last space-separated token must be numeric. replace changes every occurrence of
            // that year text in the string.
            result = strDateFormat.replace(year, (year.toInt() + 543).toString())
        }
        return result
    }

    /**
     * Only DEPOSIT and TRANSFER_IN get the plus symbol. Every other type, null included, gets the
     * minus symbol.
     */
    fun getSimbol(trans_type: String?): String {
        return if (trans_type == PortfolioManager.DEPOSIT ||
            trans_type == PortfolioManager.TRANSFER_IN
        )
            PortfolioManager.PLUS_SYM
        else PortfolioManager.MINUS_SYM

    }

    class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView
        init {
            // If the layout lacks this id, the cast of a null result throws when the holder is
            // created.
            name = itemView.findViewById(R.id.tvSectionHeader) as TextView
        }
    }

    class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvTypeOrder: TextView
        var tvStatusOrder: TextView
        var tvTransactionTime: TextView
        var tvPrice: TextView
        var tvFromToAcct: TextView
        var tvLastUpdate: TextView
        var tvRefNo: TextView
        var tvCustomerNote: TextView

        /**
         * Each cast throws if the child layout lacks that id.
         */
        init {
            tvTypeOrder = itemView.findViewById(R.id.tvTypeOrder) as TextView
            tvStatusOrder = itemView.findViewById(R.id.tvStatusOrder) as TextView
            tvTransactionTime = itemView.findViewById(R.id.tvTransactionTime) as TextView
            tvPrice = itemView.findViewById(R.id.tvPrice) as TextView
            tvFromToAcct = itemView.findViewById(R.id.tvFromToAcct) as TextView
            tvLastUpdate = itemView.findViewById(R.id.tvLastUpdate) as TextView
            tvRefNo = itemView.findViewById(R.id.tvRefNo) as TextView
            tvCustomerNote =
                itemView.findViewById(R.id.tvCustomerNote) as TextView
        }
    }
}
