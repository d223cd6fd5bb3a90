/*
 * Lists filter options with a check mark per row and updates their checked state on tap. Radio
 * rows share one selection whose position is kept both in sortByIndex and in PortfolioManager's
 * sortByChecked, so the choice outlives this adapter; other rows toggle on their own. Each tap
 * edits the FilterCheckModel objects in filterList directly and then rebinds all rows.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.FilterCheckModel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import java.util.ArrayList

class FundFilterAdapter(var context: Context, val filterList: ArrayList<FilterCheckModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The starting selection comes from the shared manager and must be a valid index into
     * filterList, because the first radio tap unchecks filterList[sortByIndex].
     */
    var sortByIndex = PortfolioManager.getInstance()!!.sortByChecked
    private var inflater: LayoutInflater? = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater!!.inflate(R.layout.item_fund_filter, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount() = filterList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ItemViewHolder
        val item = filterList[position]
        holder.tvTitleFilter.text = filterList[position].textName
        if (item.isChecked) {
            holder.ivChecker.visibility = View.VISIBLE
        } else {
            holder.ivChecker.visibility = View.INVISIBLE
        }
        holder.itemView.setOnClickListener {
            // Radio items move the single "sort by" selection; other items toggle
            if (item.is_radioBtn) {
                // Tapping the already selected radio row does nothing, so a radio choice cannot be
                // cleared by tapping it again.
                if (sortByIndex != position) {
                    item.isChecked = true
                    filterList[sortByIndex].isChecked = false
                    sortByIndex = position
                    PortfolioManager.getInstance()!!.sortByChecked = position
                }
            } else {
                item.isChecked = !item.isChecked
            }
            // A full refresh is needed because a radio tap changes two rows at once.
            notifyDataSetChanged()
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitleFilter: TextView = itemView.findViewById(R.id.tvTextItem)
        var ivChecker: ImageView = itemView.findViewById(R.id.ivChecker)
    }
}
