/*
 * Shows history grouped by month. Each outer row shows the month label and holds a nested vertical
 * RecyclerView whose FBPHistoryItemAdapter lists that month's entries. All nested lists share one
 * RecycledViewPool, so entry rows can be reused across month rows.
 */
package FSM.FBP.adapters

import FSM.FBP.Models.FBPHistoryModel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import java.util.ArrayList

class FBPHistoryAdapter(
    val fbpHistorymodels: ArrayList<FBPHistoryModel>
) : RecyclerView.Adapter<FBPHistoryAdapter.ViewHolder>() {
    /**
     * Shared by every nested list bound by this adapter.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // findViewById returns null if the layout lacks this id, and the safe call in bind then
        // skips setting the text.
        val tvFBPHistoryDate: TextView? = view.findViewById(R.id.tvFBPHistoryDate)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fbp_history, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Stores the bound position on the row view.
        holder.itemView.tag = position
        holder.tvFBPHistoryDate?.text = fbpHistorymodels[position].month
        //Recycle View
        val rvFBPHistoryItem: RecyclerView = holder.itemView.findViewById(R.id.rvFBPHistoryItem)
        // A new layout manager and item adapter are built on each bind, so a recycled row always
        // shows the current month's entries.
        val layoutManager = LinearLayoutManager(
            rvFBPHistoryItem.context,
            RecyclerView.VERTICAL,
            false
        )
        rvFBPHistoryItem.layoutManager = layoutManager
        // itemModels!! throws NullPointerException when a month has a null entry list.
        rvFBPHistoryItem.adapter = FBPHistoryItemAdapter(fbpHistorymodels[position].itemModels!!)
        rvFBPHistoryItem.setRecycledViewPool(viewPool)
    }

    override fun getItemCount(): Int {
        return fbpHistorymodels.size
    }
}
