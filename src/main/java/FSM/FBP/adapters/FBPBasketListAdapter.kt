/*
 * Shows basket entries in a RecyclerView using the item_trade_buy_sell layout, passing each entry
 * and the shared action listener to an FBPBasketViewHolder. basketItemList is a var, so callers
 * can swap the list but must then notify the adapter.
 */
package FSM.FBP.adapters

import FSM.Data.Model.FundBasketModel

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import java.util.ArrayList

class FBPBasketListAdapter(
    var basketItemList: ArrayList<FundBasketModel>,
    val itemFBPActionListener: OnItemFBPActionListener
) : RecyclerView.Adapter<FBPBasketViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FBPBasketViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_trade_buy_sell, parent, false)
        return FBPBasketViewHolder(view)
    }

    override fun getItemCount(): Int {
        return basketItemList.size
    }

    override fun onBindViewHolder(holder: FBPBasketViewHolder, position: Int) {
        holder.bind(basketItemList[position], itemFBPActionListener)
    }
}
