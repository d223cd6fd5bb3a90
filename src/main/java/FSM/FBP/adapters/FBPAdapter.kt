/*
 * Feeds a list of FBPModel entries into a RecyclerView: each row inflates the item_fbp_content
 * layout, and binding passes the entry at that position, together with the one shared click
 * listener, to its view holder.
 */
package FSM.FBP.adapters

import FSM.FBP.Models.FBPModel

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import java.util.ArrayList

class FBPAdapter(

    val items: ArrayList<FBPModel>,
    val itemClickListener: OnFBPItemClickListener

    ) : RecyclerView.Adapter<FBPAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FBPAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fbp_content, parent, false)
        return FBPAdapterViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: FBPAdapterViewHolder, position: Int) {
        holder.bind(items[position], itemClickListener)
    }

}
