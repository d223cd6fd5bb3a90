/*
 * Presents a titled list of strings in a bottom sheet and reports choices to a listener. After the
 * view is created, the sheet's container is made transparent and inset in portrait, then the
 * title, cancel button and list are bound, and the nested adapter sends row clicks to the same
 * listener. A title containing "Year" sends both cancel and row clicks to the year callback; any
 * other title sends them to the general one.
 */
package FSM.UI.Dialogs

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.pst.fundsupermart.R
import kotlinx.android.extensions.LayoutContainer

class FSMBottomSheetDialog(val title: String, val menuList: List<String>, val listener: LocalListAdapter.OnFSMBottomSheetItemClick) : BottomSheetDialogFragment() {

    /**
     * Builds a fresh dialog from this one's title, list and listener, which are held only as
     * constructor properties.
     */
    fun newInstance(): FSMBottomSheetDialog{
        return FSMBottomSheetDialog(title, menuList, listener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fsm_bottomsheet_dialog, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)

        // The sheet is inset from the screen edges in portrait; the title, cancel handler and list
        // are bound in both orientations.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            view
            (view?.parent as View).let { parent ->
                val layoutParams = (parent.layoutParams as CoordinatorLayout.LayoutParams).apply {
                    // One dimension gives the left, right and bottom margins, with no top margin;
                    // if it resolves to 45 px, the sheet sits 45 px in from both sides and from
                    // the bottom.
                    val leftMarginDp = resources.getDimensionPixelSize(R.dimen.fifteen)
                    setMargins(leftMarginDp, 0, leftMarginDp, resources.getDimensionPixelSize(R.dimen.fifteen))
                }
                parent.layoutParams = layoutParams
            }
        }

        view!!.findViewById<MaterialTextView>(R.id.tvButtomSheetTitle).let { tvBottomSheetTitle ->
            tvBottomSheetTitle.text = title
        }
        view!!.findViewById<MaterialTextView>(R.id.tvButtomSheetCancel).let { tvButtomSheetCancel ->
            tvButtomSheetCancel.setOnClickListener {
                // Cancel reports position -1, so a listener can tell it apart from a real row,
                // whose index is 0 or more.
                if(title.contains("Year")){
                    listener?.onYearBottomSheetItemClick(it, -1)
                }else {
                    listener?.onFSMBottomSheetItemClick(it, -1)
                }
            }
        }
        view!!.findViewById<RecyclerView>(R.id.rvFSMButtomSheet).let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(context)
            // The adapter also gets the title so that it picks the same callback as the cancel
            // button.
            recyclerView.adapter = LocalListAdapter(title, menuList, listener)
        }
    }

    class LocalListAdapter(val title: String, val list: List<String>, val itemListener: OnFSMBottomSheetItemClick) : RecyclerView.Adapter<LocalListAdapter.ViewHolder>() {

        override fun getItemCount(): Int = list.size

        override fun onCreateViewHolder(parent: ViewGroup, p1: Int): ViewHolder  = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fsm_bottomsheet_items, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The position is also stored as the row's tag, so a listener that receives the view
            // can read the index from it.
            holder.itemView.tag = position
            holder.itemView.findViewById<MaterialTextView>(R.id.tvFsmBottomSheetItemTitle).let { itemTitle ->
                itemTitle.text = list[position]
                holder.itemView.setOnClickListener {
                    // The "Year" check is case-sensitive, so a title containing only "year" goes
                    // to the general callback.
                    if(title.contains("Year")){
                        itemListener?.onYearBottomSheetItemClick(it, position)
                    }else {
                        itemListener.onFSMBottomSheetItemClick(it, position)
                    }
                }
            }
        }

        /**
         * act is the chosen row index, or -1 when cancel was pressed.
         */
        interface OnFSMBottomSheetItemClick{
            fun onFSMBottomSheetItemClick(view: View, act: Int)
            fun onYearBottomSheetItemClick(view: View, act: Int)
        }

        /**
         * Implements LayoutContainer over the row view, while binding uses findViewById.
         */
        inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
    }
}
