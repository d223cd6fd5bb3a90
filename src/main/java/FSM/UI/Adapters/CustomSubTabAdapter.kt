/*
 * Shows a row of selectable text tabs from periodList, highlights the one at cur_index_cate, and
 * hands tab switching to the ISubTabFund callback. A tap colors the tapped tab at once; when it is
 * a different tab, the callback is asked to clear the old tab's background and to load data for
 * the new position.
 */
package FSM.UI.Adapters

import FSM.UI.Interface.ISubTabFund
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pst.fundsupermart.R

class CustomSubTabAdapter(
    context: Context?,
    periodList: List<String>?,
    fund: ISubTabFund,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context: Context? = null
    var periodList: List<String>? = null

    private var inflater: LayoutInflater? = null
    var ISubTab : ISubTabFund = fund

    /**
     * Starts at 0, so the first tab is drawn as selected on the first bind.
     */
    private var cur_index_cate  = 0

    init {
        this.context = context
        this.periodList = periodList

        inflater = LayoutInflater.from(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = inflater!!.inflate(R.layout.item_text, parent, false)
        return ViewHolder(view)

    }

    override fun getItemCount(): Int {
        return periodList!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        viewHolder.fund_type.text = periodList!![position]
        if (cur_index_cate == position) {
            viewHolder.itemView.isSelected = true
            viewHolder.fund_type.setTextColor(
                context!!.resources.getColor(R.color.theme_app)
            )
        } else {
            viewHolder.itemView.isSelected = false
            // Restores the color that the row's layout gave the text, captured when the holder was
            // created.
            viewHolder.fund_type.setTextColor(viewHolder.default_text_colors)
        }

        viewHolder.itemView.setOnClickListener(View.OnClickListener {
            setTextActivedColor(viewHolder);

            // Tapping the tab that is already selected only recolors it; no data is reloaded.
            if (cur_index_cate != position) {
                // The adapter does not rebind the old row itself, so the callback has to reset
                // that row's look.
                clearSelected(cur_index_cate)
                viewHolder.itemView.isSelected = true
                cur_index_cate = position
                getNewData(position)
            }
        })
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var fund_type: TextView = itemView.findViewById(R.id.tvTextItem)
        val default_text_colors = fund_type.textColors
    }

    fun clearSelected(index: Int){
        ISubTab.cleanCateBackground(index)
    }

    fun getNewData(position: Int){
        ISubTab.getNewData(position)
    }

    fun setTextActivedColor(holder: ViewHolder){
        holder.itemView.findViewById<TextView>(R.id.tvTextItem).setTextColor(context!!.getColor(R.color.theme_app))
    }
}
