/*
 * Shows one row per string in shoppingList, each inflated from the item_order_status layout. The
 * item count follows the list's size, while onBindViewHolder writes no content into the views.
 */
package FSM.UI.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

class MainListAdapter(
    private val shoppingList: List<String>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MainListItem(
            LayoutInflater.from(parent.context).inflate(R.layout.item_order_status, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemsViewModel = (holder as MainListItem)
    }

    override fun getItemCount() = shoppingList.size

    /**
     * Holds only the row view and keeps no references to its child views.
     */
    class MainListItem(itemView: View) : RecyclerView.ViewHolder(itemView)
}
