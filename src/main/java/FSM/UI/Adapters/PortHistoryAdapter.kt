/*
 * Shows trade transactions in a RecyclerView, one row per TradeTransaction in portList, in list
 * order. onCreateViewHolder inflates item_port_history_detail with an inflater built from the
 * constructor's context, and onBindViewHolder passes the item at each position to
 * PortHistoryHolder.bind. bind fills the row's fields and hands order-type display to
 * PortfolioManager's shared instance. Taps return the transaction to the caller through
 * OnItemClickListener.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.TradeTransaction
import FSM.UI.Utility.Format

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import java.text.SimpleDateFormat
import java.util.ArrayList

class PortHistoryAdapter(
    val context: Context,
    val portList: ArrayList<TradeTransaction>,
    val onItemClicked: OnItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var inflater: LayoutInflater? = LayoutInflater.from(context)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            inflater!!.inflate(R.layout.item_port_history_detail, parent, false)
        return PortHistoryHolder(this.context, itemView)
    }

    override fun getItemCount(): Int = this.portList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates PortHistoryHolder; any other
        // holder type here would throw ClassCastException.
        val portHistoryHolder = holder as PortHistoryHolder
        portHistoryHolder.bind(portList[position], onItemClicked)
    }

    class PortHistoryHolder(var context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each holder keeps its own formatter, built from Format.dateSlashFormat with the default
         * locale, and reuses it on every bind.
         */
        val simpleDateFormat = SimpleDateFormat(Format.dateSlashFormat)
        var tvFundCode: TextView = itemView.findViewById(R.id.tvFundCode)
        var tvOrderType: TextView = itemView.findViewById(R.id.tvFundOrderType)
        var tvOrderDate: TextView = itemView.findViewById(R.id.tvOrderDate)
        var tvChannel: TextView = itemView.findViewById(R.id.tvChannel)
        var tvNav: TextView = itemView.findViewById(R.id.tvNav)
        var tvAmountUnit: TextView = itemView.findViewById(R.id.tvAmountUnit)
        var tvAmountBaht: TextView = itemView.findViewById(R.id.tvAmountBaht)
        var loChannel : LinearLayout = itemView.findViewById(R.id.loChannel)

        @SuppressLint("SetTextI18n")
        fun bind(
            portHistoryItem: TradeTransaction,
            clickListener: OnItemClickListener?
        ) {
            val orderDate = simpleDateFormat.format(portHistoryItem.orderDate)
            tvFundCode.text = portHistoryItem.fundCode
            // The !! throws if PortfolioManager has no instance yet, so it must exist before any
            // row binds.
            PortfolioManager.instance!!.setupOrderType(tvOrderType, portHistoryItem.txType)
            tvChannel.text = DetechDealer(portHistoryItem.channel)
            tvOrderDate.text = simpleDateFormat.format(portHistoryItem.orderDate)
            tvNav.text = Format.toNumberFormat(portHistoryItem.unitPrice, Format.DECIMAL_4)

            tvAmountUnit.text = Format.toNumberFormat(portHistoryItem.units,Format.DECIMAL_4)

            tvAmountBaht.text = Format.toNumberFormat(portHistoryItem.value,Format.DECIMAL_2)

            // With a null listener no click handler is attached; the listener is fixed per
            // adapter, so every row in one list behaves the same way.
            clickListener?.let {
                itemView.setOnClickListener {
                    clickListener.onItemClicked(portHistoryItem)
                }
            }
        }

        // Shows the channel row only for a non-blank channel; dealer orders are labelled as paper.
        private fun DetechDealer(channel : String?) : String {
            // A null channel skips this block and hides the row; so does a whitespace-only channel
            // such as two spaces, which is blank after trim.
            channel?.let {
                if(it.trim() != "") {
                    loChannel.visibility = View.VISIBLE
                    // The dealer check compares the trimmed text, but any other channel is
                    // returned untrimmed.
                    if(it.trim() == context.resources.getString(R.string.dealer))
                        return context.resources.getString(R.string.paper)
                    else
                        return it
                }
            }

            // Visibility is set on every call, so a recycled row that showed a channel is hidden
            // again.
            loChannel.visibility = View.GONE
            return ""
        }
    }

    interface OnItemClickListener {
        fun onItemClicked(itemClick: TradeTransaction)
    }
}
