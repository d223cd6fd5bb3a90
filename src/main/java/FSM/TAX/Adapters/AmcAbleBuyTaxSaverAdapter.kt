/*
 * Shows AmcFundTaxSaverModel rows in a RecyclerView. Each row inflates item_amc_tax_fund_count,
 * and bind receives that row's model together with the one click listener shared by all rows. The
 * adapter holds the list by reference, so getItemCount reflects later changes to it.
 */
package FSM.TAX.Adapters

import FSM.TAX.Models.AmcFundTaxSaverModel

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

class AmcAbleBuyTaxSaverAdapter(val items : ArrayList<AmcFundTaxSaverModel>,val itemClickListener: OnAmcAbleBuyTaxSavingItemClickListener) : RecyclerView.Adapter<AmcAbleBuyTaxSavingAdapterViewHolder>()  {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmcAbleBuyTaxSavingAdapterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_amc_tax_fund_count, parent, false);
        return AmcAbleBuyTaxSavingAdapterViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: AmcAbleBuyTaxSavingAdapterViewHolder,
        position: Int) {
        holder.bind(items[position],itemClickListener)
    }

    override fun getItemCount(): Int {
        return items.size;
    }
}
