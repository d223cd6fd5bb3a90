/*
 * Feeds an auto image slider with one page per PmoneyModel, showing the account label, two amounts
 * formatted by Format.DECIMAL_2 and the update time. The slider asks getCount for the page total,
 * creates pages from item_pmoney_slide_layout and binds each position from itemList. After
 * itemList changes, updateData redraws the pages.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.ViewModels.PmoneyViewModel
import FSM.Data.Model.PmoneyModel
import FSM.UI.Utility.Format

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pst.fundsupermart.R
import com.smarteist.autoimageslider.SliderViewAdapter

/**
 * itemList is a public var read on every bind and count, so a caller can mutate or replace it and
 * then call updateData.
 */
class PmoneyPagerAdapter(var itemList: ArrayList<PmoneyModel>) : SliderViewAdapter<PmoneyPagerAdapter.SliderAdapterVH>() {
    lateinit var context: Context
    /**
     * Reassigned on every bind, so it only ever refers to the holder bound most recently, not to
     * any particular page.
     */
    var holder: SliderAdapterVH? = null
    var pmoney = PmoneyViewModel()

    override fun onCreateViewHolder(parent: ViewGroup?): SliderAdapterVH {
        val inflate =
            LayoutInflater.from(parent!!.context).inflate(R.layout.item_pmoney_slide_layout, null)
        return SliderAdapterVH(inflate)
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH?, position: Int) {
        holder = viewHolder
        viewHolder?.apply {
            // An account of "A1", for example, is shown as "A1 : P-Money".
            tvAccount?.text = "${itemList[position].account} : P-Money"
            tvAmountBalance?.text = Format.toNumberFormat(itemList[position].balance, Format.DECIMAL_2)
            tvBalance?.text = Format.toNumberFormat(itemList[position].amount_credit, Format.DECIMAL_2)
            tvUpdateTime?.text = itemList[position].updated_time
        }
    }

    fun updateData(){
        // Rebinds every page; nothing here tracks which items changed.
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return itemList.size
    }

    class SliderAdapterVH(var itemview: View) : SliderViewAdapter.ViewHolder(itemview) {
        var tvAccount: TextView? = itemview.findViewById(R.id.tvAccount)
        var tvAmountBalance: TextView? = itemview.findViewById(R.id.tvAmountBalance)
        var tvBalance: TextView? = itemview.findViewById(R.id.tvBalance)
        var tvUpdateTime: TextView? = itemview.findViewById(R.id.tvUpdateTime)
    }
}
