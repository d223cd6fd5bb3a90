/*
 * Lists dividend receipts in a RecyclerView, one item_port_dividend_history row per
 * DividendReceive. onCreateViewHolder inflates rows with the inflater built from the constructor
 * context, and onBindViewHolder hands each list entry to DividendHistoryHolder.bind. The holder
 * formats the nested dividend's fund code, rate and two dates together with the receipt's units,
 * gross and net values and bank short name. Rate and units go through Format.DECIMAL_4 and the two
 * money values through Format.DECIMAL_2.
 */
package FSM.UI.Adapters

import FSM.Data.Model.DividendReceive
import FSM.Data.Model.TradeTransaction
import FSM.UI.Utility.Format

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import java.text.SimpleDateFormat

/**
 * The list is kept by reference and not copied here, and the row count follows its size on each
 * call, so changes made elsewhere need a notify call before they appear.
 */
class PortDividendHistoryAdapter(val context: Context, private val dividendList: ArrayList<DividendReceive>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var inflater: LayoutInflater? = LayoutInflater.from(context)

    interface OnItemClickListener {
        fun onItemClicked(itemClick: TradeTransaction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing parent with attachToRoot false resolves the row's layout params against the
        // RecyclerView without adding the view, since RecyclerView attaches rows itself.
        val view = inflater!!.inflate(R.layout.item_port_dividend_history, parent, false)
        return DividendHistoryHolder(view)
    }

    override fun getItemCount(): Int {
        return dividendList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The !! only guards against a null element stored in the list; an out-of-range position
        // still throws from get.
        val dividendItem = dividendList.get(position)!!
        (holder as DividendHistoryHolder).bind(dividendItem)
    }

    class DividendHistoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Built once per holder and reused on every bind, so both dates in a row use the same
         * Format.dateSlashFormat pattern.
         */
        val simpleDateFormat = SimpleDateFormat(Format.dateSlashFormat)

        var tvFundCode: TextView = itemView.findViewById(R.id.tvFundCode)
        var tvDividendRate: TextView = itemView.findViewById(R.id.tvDividendRate)
        var tvDividendUnit: TextView = itemView.findViewById(R.id.tvDividendUnit)
        var tvAmountBaht: TextView = itemView.findViewById(R.id.tvAmountBaht)
        var tvValueNet: TextView = itemView.findViewById(R.id.tvValueNet)
        var tvDividendPayDate: TextView = itemView.findViewById(R.id.tvDividendPayDate)
        var tvDividendBookClosedDate: TextView =
            itemView.findViewById(R.id.tvDividendBookClosedDate)
        var tvDividendBankAcct: TextView = itemView.findViewById(R.id.tvDividendBankAcct)

        fun bind(dividendItem: DividendReceive) {
            // Every access to dividend uses !!, so a receipt without its nested dividend throws a
            // NullPointerException during bind instead of showing a blank row.
            tvFundCode.text = dividendItem.dividend!!.fundCode
            tvDividendRate.text = Format.toNumberFormat(dividendItem.dividend!!.value, Format.DECIMAL_4)
            tvDividendUnit.text = Format.toNumberFormat(dividendItem.units, Format.DECIMAL_4)
            tvAmountBaht.text = Format.toNumberFormat(dividendItem.value, Format.DECIMAL_2)
            tvValueNet.text = Format.toNumberFormat(dividendItem.valueNet, Format.DECIMAL_2)
            // The pay date comes from dividendDate and the book-closed date from bookclosedDate,
            // both formatted by the holder's shared formatter.
            tvDividendPayDate.text = simpleDateFormat.format(dividendItem.dividend!!.dividendDate)
            tvDividendBookClosedDate.text =
                simpleDateFormat.format(dividendItem.dividend!!.bookclosedDate)
            tvDividendBankAcct.text = dividendItem.bankshortName
        }


    }
}
