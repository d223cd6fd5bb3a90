/*
 * Shows a list of choices, each row an image and a title from its ChooserItemModel, and reports
 * taps to one registered listener. onCreateViewHolder inflates a row and onBindViewHolder fills it
 * from itemList and attaches the click handler, so setOnItemClickListener must be called before
 * any row is tapped.
 */
package FSM.UI.Adapters

import FSM.Data.Model.ChooserItemModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pst.fundsupermart.R

class ChooserAdapter(var itemList: ArrayList<ChooserItemModel>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only through setOnItemClickListener; as a lateinit field, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mOnItemClickLister: OnChooserItemClickListener

    interface OnChooserItemClickListener{
        fun onItemClicked(item:ChooserItemModel, pos:Int)
    }

    // Copy of the items passed in at construction
    var tempData: MutableList<ChooserItemModel> = ArrayList()

    init {
        tempData.addAll(itemList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): ChooserViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chooser, parent, false)
        return ChooserViewHolder(view)
    }

    fun setOnItemClickListener(listener : OnChooserItemClickListener){
        mOnItemClickLister = listener
    }

    override fun getItemCount(): Int {
        // The row count follows itemList, not tempData.
        return itemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ChooserViewHolder
        holder.ivChooserItem.setImageResource(itemList[position].imageChooser)
        holder.tvChooserItem.text = itemList[position].titleChooser

        // The handler captures the position at bind time and passes that item and that index to
        // the listener.
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mOnItemClickLister.onItemClicked(itemList[position], position)
            }

        })
    }



    class ChooserViewHolder(view : View): RecyclerView.ViewHolder(view) {
        var ivChooserItem : ImageView = view.findViewById(R.id.ivChooserItem)
        var tvChooserItem : TextView = view.findViewById(R.id.tvTitleChooserItem)
    }
}
