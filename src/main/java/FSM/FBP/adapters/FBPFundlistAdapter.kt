/*
 * Feeds a list of FundFBPModel into a RecyclerView. Each row inflates item_trade_buy_sell, and
 * onBindViewHolder binds the element at that position to an FBPFundListViewHolder, with one click
 * listener shared by all rows.
 */
package FSM.FBP.adapters

import FSM.FBP.Models.FundFBPModel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import java.util.ArrayList

class FBPFundlistAdapter(
    var context: Context,
    var fundList: ArrayList<FundFBPModel>,
    val itemClickListener: OnFBPFundListItemClickListener
) : RecyclerView.Adapter<FBPFundListViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FBPFundListViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_trade_buy_sell, parent, false)
        // The holder gets the adapter's context rather than parent.context and reads the baht
        // string through it.
        return FBPFundListViewHolder(context,itemView)
    }

    override fun getItemCount(): Int {
        // The size is read on each call, so rows track the current contents of fundList.
        return fundList.size
    }

    override fun onBindViewHolder(holder: FBPFundListViewHolder, position: Int) {
        holder.bind(fundList[position], itemClickListener)
    }
}
