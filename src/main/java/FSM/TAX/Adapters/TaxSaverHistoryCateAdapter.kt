/*
 * Lists per-category totals from TotalLastYearItem rows as name/value pairs, using one
 * name_value_item row for each. Each amount is formatted through Format.toNumberFormat with
 * Format.DECIMAL_0 before it is shown.
 */
package FSM.TAX.Adapters

import FSM.TAX.Models.TotalLastYearItem
import FSM.UI.Utility.Format

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView
import com.pst.fundsupermart.R

class TaxSaverHistoryCateAdapter(val rows : ArrayList<TotalLastYearItem>,val search :String = "") : RecyclerView.Adapter<TaxSaverHistoryCateAdapter.ViewHolder>()  {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.name_value_item, parent, false);
        return ViewHolder(view);
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val itemView = holder.itemView;
        // Stores the adapter position as the row view's tag, so code that holds only the view can
        // tell which row it shows. The tag is reset on every bind because holders are recycled
        // across positions.
        itemView.tag = position;
        holder.name.text = rows[position].catagory;
        holder.amount.setText(Format.toNumberFormat(rows[position].amount,Format.DECIMAL_0))
    }

    override fun getItemCount(): Int {
        return rows.size;
    }

    class ViewHolder(view:View) : RecyclerView.ViewHolder(view){
        val name : MaterialTextView = view.findViewById(R.id.tvName);
        val amount : MaterialTextView = view.findViewById(R.id.tvAmount);
    }
    /**
     * Holds the nested RecyclerView found by rvTaxSavingByYear in the item layout it is given.
     */
    class TaxSavingByYearHistoryViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        var rv :RecyclerView = itemView.findViewById(R.id.rvTaxSavingByYear);

    }
    /**
     * Holds the nested RecyclerView found by rvTaxSavingCatagorySummary in the item layout it is
     * given.
     */
    class TaxSavingCatagorySummaryViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        var rv :RecyclerView = itemView.findViewById(R.id.rvTaxSavingCatagorySummary);
    }
}
