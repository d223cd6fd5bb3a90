/*
 * Shows menu categories, each as a titled row that holds its own nested vertical list built from
 * that category's items. On bind, each item is turned into a MoreItemAdapter row chosen by its
 * type. This adapter passes itself to the navigation and toggle rows, and forwards their callbacks
 * unchanged to its own two registered listeners.
 */
package FSM.More.Adapters

import FSM.More.Models.MoreModel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import unnamed.MoreItemAdapter

class MoreCategoryAdapter(
    val moreModel: ArrayList<MoreModel>
    ): RecyclerView.Adapter<MoreCategoryAdapter.ViewHolder>(), MoreItemAdapter.OnMoreToggleRowToggleOnOff, MoreItemAdapter.OnMoreActionNextRowClick {
    /**
     * Both listeners must be set before a nested row calls back, since reading an unset lateinit
     * property throws.
     */
    lateinit var mOnToggleOnOff: OnToggleOnOff
    lateinit var mOnRowClick: OnMoreMenuList
    /**
     * Shared by every nested list, so item views can be reused across categories instead of each
     * list keeping its own pool.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    interface OnToggleOnOff{
        fun onToggleOnOff(view: View?, pos: Boolean)
    }

    fun setOnToggleOnOffListener(listener: OnToggleOnOff){
        this.mOnToggleOnOff = listener
    }

    interface OnMoreMenuList{
        fun onMoreMenuList(view: View?)
    }

    fun setOnMoreMenuListListener(listener: OnMoreMenuList){
        this.mOnRowClick = listener
    }




    class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        val tvMoreCategoryName: TextView? = view.findViewById(R.id.tvMoreCategoryName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent?.context)
            .inflate(R.layout.more_catagory_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.tag = position
        holder.tvMoreCategoryName?.text = moreModel[position].moreGroup
        val rvCategoryItem: RecyclerView = holder.itemView.findViewById(R.id.rvMoreCatetoryItem)
        val layoutManager = LinearLayoutManager(rvCategoryItem.context,
            LinearLayoutManager.VERTICAL,
            false)

        val model: ArrayList<MoreItemAdapter.IRow> = arrayListOf()
        // Throws if a category's moreItems is null. Types other than 0, 1 and 2 match no branch
        // and are dropped, so items of types 0, 2 and 5 give two rows.
        moreModel[position].moreItems!!.forEach{
                when(it.type){
                    0-> {
                        model.add(MoreItemAdapter.MoreActNextRow(it.icon, it.name,it.type, it.extend, this))
                    }
                    1->{
                        model.add(MoreItemAdapter.MoreToggleRow(it.icon,it.name,it.type,it.toggleOn,this))
                    }
                    2->{
                        // Info rows are given no listener here, unlike the two row kinds above.
                        model.add(MoreItemAdapter.MoreInfoWithLabelRow(it.icon,it.name,it.extend, it.type))
                    }
                }

            }
        holder.itemView.findViewById<RecyclerView>(R.id.rvMoreCatetoryItem).layoutManager = layoutManager

        // A new nested adapter is built on every bind, so a recycled row shows this category's
        // items.
        holder.itemView.findViewById<RecyclerView>(R.id.rvMoreCatetoryItem).adapter = MoreItemAdapter(model)
        holder.itemView.findViewById<RecyclerView>(R.id.rvMoreCatetoryItem).setRecycledViewPool(viewPool)

    }

    override fun getItemCount(): Int {
        return moreModel.size
    }

    override fun onToggleOnOff(view: View?, toggleNo: Boolean) {
        mOnToggleOnOff?.onToggleOnOff(view, toggleNo)
    }

    override fun onMoreActiionNextRow(view: View) {
        mOnRowClick?.onMoreMenuList(view)
    }


}
