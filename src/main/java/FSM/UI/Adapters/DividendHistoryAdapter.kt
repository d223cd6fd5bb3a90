/*
 * Binds each DividendModel in historyList to a row that shows its dividend date in slash format
 * and its value with four decimals. Rows are inflated from the parent view's context, and the list
 * is read by position on every bind.
 */
package FSM.UI.Adapters

import FSM.Data.Model.DividendModel
import FSM.UI.Utility.Format

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import java.util.ArrayList

class DividendHistoryAdapter : RecyclerView.Adapter<DividendHistoryAdapter.dividendHistoryViewHolder> {
    var context: Context
    var historyList: ArrayList<DividendModel>

    /**
     * Stores the given context and the list reference; the adapter reads historyList directly, so
     * later changes to that list show up after a notify call.
     */
    constructor(context: Context, historyList: ArrayList<DividendModel>) {
        this.context = context;
        this.historyList = historyList;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): dividendHistoryViewHolder {
        val viewHolder = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dividend_hostory, parent, false)

        return dividendHistoryViewHolder(viewHolder)
    }

    override fun getItemCount(): Int {
        return historyList.size
    }

    override fun onBindViewHolder(holder: dividendHistoryViewHolder, position: Int) {
        holder.tvDividendHistoryDate.text = Format.toDateFormat(
            historyList.get(position)?.dividendDate,
            Format.dateSlashFormat, false
        )
        // The value is turned into a string before formatting; a null value throws at the !!.
        holder.tvDividendHistoryValue.text =
            Format.toNumberFormat(
                historyList.get(position)?.value!!.toString(),
                Format.DECIMAL_4
            )
    }

    /**
     * Caches the two TextViews once per inflated row, so bind does no view lookups.
     */
    class dividendHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvDividendHistoryDate: TextView = view.findViewById(R.id.tvDividendHistoryDate)
        var tvDividendHistoryValue: TextView = view.findViewById(R.id.tvDividendHistoryValue)
    }
}
