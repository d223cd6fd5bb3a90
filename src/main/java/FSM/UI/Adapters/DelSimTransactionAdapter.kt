/*
 * Shows each SimportDataModel in dataDelList as a row with its order date, a buy or sell label,
 * its unit price and its units, and reports taps on a row's loDelSim layout to the caller through
 * OnDelClickListener. Rows are inflated with an inflater built in init from MMFManager.context, so
 * that context must be set before the adapter is constructed. Each bind also attaches that row's
 * tap listener.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.Data.Model.AssetCompanyModel
import FSM.Data.Model.SimportDataModel
import FSM.UI.Utility.Format

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import java.util.ArrayList

class DelSimTransactionAdapter(
    var dataDelList: ArrayList<SimportDataModel>,
    val onDelClicked: OnDelClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned once in init rather than taken from the parent in onCreateViewHolder; the !! there
     * relies on that assignment.
     */
    private var inflater: LayoutInflater?
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = inflater!!.inflate(R.layout.item_sim_del, parent, false)
        return DelSimViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataDelList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates DelSimViewHolder.
        val holderTemp: DelSimViewHolder = holder as DelSimViewHolder
        val modelTemp: SimportDataModel = dataDelList[position]

        holderTemp.tvDate.text = Format.toDateFormat(
            modelTemp.orderDate,
            Format.dateSlashFormat, false
        )
        holderTemp.tvSimType.text = getTransactionTypeTxt(modelTemp.txType)
        // Unit price and units both use the four-decimal number format.
        holderTemp.tvNav.text = Format.toNumberFormat(modelTemp.unitPrice, Format.DECIMAL_4)
        holderTemp.tvUnits.text = Format.toNumberFormat(modelTemp.units, Format.DECIMAL_4)
        // A new listener is attached on every bind, replacing the one left by the row's earlier
        // use.
        onclick(holderTemp, position)
    }

    /**
     * Only the sell constant gives the sell label; the buy constant and any other txType value
     * fall through to the buy label.
     */
    private fun getTransactionTypeTxt(txType: Int): String {
        return if (txType == AppContext.transactionActionBuy)
            MMFManager.context!!.resources.getString(R.string.buy)
        else if (txType == AppContext.transactionActionSell) {
            MMFManager.context!!.resources.getString(R.string.sell)
        } else
            MMFManager.context!!.resources.getString(R.string.buy)
    }

    /**
     * Returns the cart mipmap for every model; obj is not read.
     */
    fun getImageDependOnAmc(obj: AssetCompanyModel): Int {
        return R.mipmap.cart
    }


    private fun onclick(holderTemp: DelSimViewHolder, position: Int) {
        holderTemp.loDelSim.setOnClickListener {
            // The element is looked up when the tap happens, using the position captured when the
            // row was bound.
            onDelClicked.onSimDelItemClicked(dataDelList[position])
        }

    }

    class DelSimViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var loDelSim: RelativeLayout = itemView.findViewById(R.id.loDelSim)
        var tvDate: TextView = itemView.findViewById(R.id.tvDate)
        var tvSimType: TextView = itemView.findViewById(R.id.tvSimType)
        var tvNav: TextView = itemView.findViewById(R.id.tvNav)
        var tvUnits: TextView = itemView.findViewById(R.id.tvUnits)

    }

    init {
        inflater = LayoutInflater.from(MMFManager.context)
    }

    /**
     * Implemented by the caller to receive the model behind the tapped row.
     */
    interface OnDelClickListener {
        fun onSimDelItemClicked(dataDelItem: SimportDataModel)
    }
}
