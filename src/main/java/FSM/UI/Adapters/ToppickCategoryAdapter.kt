/*
 * Shows category labels from cateList as rows with one row selected at a time, starting with the
 * first. A click on a different row asks the TopPicksFragment to clear the old row's background,
 * marks the clicked row selected, records its index and asks the fragment to load funds for that
 * category with its current limits.
 */
package FSM.UI.Adapters

import FSM.UI.Fragments.TopPicksFragment
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pst.fundsupermart.R

class ToppickCategoryAdapter(var context: Context?, var cateList: ArrayList<String>?, var parent: TopPicksFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val LAYOUT_CHILD = 1
    private var LAYOUT_HEADER = 0
    private var inflater: LayoutInflater? = null
    private var cur_index_cate = 0

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = inflater!!.inflate(R.layout.item_text, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = cateList!!.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        viewHolder.fund_type.setText(cateList!!.get(position))
        // Rebinding restores the highlight from cur_index_cate, so a recycled view doesn't keep a
        // stale selected state.
        viewHolder.itemView.isSelected = cur_index_cate == position
        viewHolder.itemView.setOnClickListener {
            // Clicking the row that is already selected does nothing, so no reload is requested.
            if (cur_index_cate != position) {
                // The old row's view isn't held here, so the fragment is asked to clear its
                // background by index.
                clearSelected(cur_index_cate)
                viewHolder.itemView.isSelected = true
                cur_index_cate = position
                parent.getFundDataListDependCate(position, parent.limits!!)
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var fund_type: TextView = itemView.findViewById(R.id.tvTextItem)
    }

    fun clearSelected(index: Int) {
        parent.cleanCateBackground(index)
    }
}
