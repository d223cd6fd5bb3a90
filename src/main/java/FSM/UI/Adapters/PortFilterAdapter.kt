/*
 * Shows a tickable list of filter options, one item_fund_filter row per FilterItemModel. Each row
 * displays the item's displayText and shows the ivChecker image only while isChecked is true.
 * Tapping a row flips isChecked on the model itself and redraws that tick at once, so the
 * selection lives in filterList, which the caller holds and can read back.
 */
package FSM.UI.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.carsonholzheimer.kotlinmultiitemrecyclerview.FilterItemModel
import com.pst.fundsupermart.R

/**
 * filterList is nullable in its type, but getItemCount and onBindViewHolder use !!, so a null list
 * throws as soon as the RecyclerView asks for its size.
 */
class PortFilterAdapter(val context: Context, val filterList: ArrayList<FilterItemModel>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    var inflater : LayoutInflater? = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater!!.inflate(R.layout.item_fund_filter,parent,false)

        return PortFilterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return filterList!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = filterList!!.get(position)
        (holder as PortFilterViewHolder).bind(item)
    }

    class PortFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTextItem = itemView.findViewById<TextView>(R.id.tvTextItem)
        var ivChecker = itemView.findViewById<ImageView>(R.id.ivChecker)

        fun bind(item: FilterItemModel) {
            tvTextItem.text = item.displayText
            setTick(item)
            // The listener is replaced on every bind, so a recycled row toggles the item it
            // currently shows, not the one it was first bound to.
            itemView.setOnClickListener {
                switchIsCheck(item)
            }
        }

        private fun switchIsCheck(item: FilterItemModel) {
            // Changes the shared model without notifying the adapter; only this row's tick is
            // updated, directly.
            item.isChecked = !item.isChecked
            setTick(item)
        }

        private fun setTick(item: FilterItemModel) {
            if (item.isChecked){
                ivChecker.visibility = View.VISIBLE
            }else{
                // INVISIBLE rather than GONE keeps the tick's space in the layout while the item
                // is unchecked.
                ivChecker.visibility = View.INVISIBLE
            }
        }
    }
}
