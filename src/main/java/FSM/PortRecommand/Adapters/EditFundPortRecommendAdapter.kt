/*
 * Binds fund NAV and return records to RecyclerView rows built from item_fundlist_child.
 * onCreateViewHolder inflates a row, and onBindViewHolder passes the record at that position to
 * the holder's bind and attaches a click handler. bind fills in the fund code, English name, NAV,
 * date and year-to-date return. Taps go to the listener registered through setOnItemClickListener,
 * so that listener must be set before any row is tapped.
 */
package FSM.PortRecommand.Adapters

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.FundInfoNAVReturnModel
import FSM.UI.Utility.Format
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pst.fundsupermart.R
import kotlinx.android.synthetic.main.item_fundlist_child.view.*

class EditFundPortRecommendAdapter(val items: ArrayList<FundInfoNAVReturnModel>) : RecyclerView.Adapter<EditFundPortRecommendAdapter.EditFundPortRecommendViewHolder>() {

    // This is lateinit with no default, so setOnItemClickListener must run before a row is tapped,
    // or the click handler throws UninitializedPropertyAccessException.
    lateinit var mOnItemClickLister : EditFundPortRecommendAdapter.OnItemClickListener

    interface OnItemClickListener {
        fun onItemClicked(view: View?, pos: Int)
    }

    fun setOnItemClickListener(listener : EditFundPortRecommendAdapter.OnItemClickListener){ this.mOnItemClickLister = listener}
    //onCreate
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditFundPortRecommendViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fundlist_child, parent, false)
        return EditFundPortRecommendViewHolder(view)
    }

    //size
    override fun getItemCount(): Int {
        return items.size
    }

    //bindView
    override fun onBindViewHolder(holder: EditFundPortRecommendViewHolder, position: Int) {
        items?.get(position)?.let { holder.bind(it) }
        // A new listener is attached on every bind and keeps this bind's position. The callback
        // receives the row's tvFundCode view rather than the tapped row, so the listener can read
        // the fund code straight from it.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mOnItemClickLister.onItemClicked(v?.findViewById<TextView>(R.id.tvFundCode), position)
            }
        })
    }

    class EditFundPortRecommendViewHolder(view: View) : RecyclerView.ViewHolder(view){
        fun bind(member: FundInfoNAVReturnModel){
            with(itemView){
                itemView.tvFundCode.text = member.fundObj.code
                itemView.tvFundFullName.text = member.fundObj.enName
                // The !! on fundNav throws if a record has no NAV. The NAV string is formatted to
                // 4 decimal places, so a NAV of 12.5 shows with four digits after the point.
                itemView.tvFundNav.text = Format.toNumberFormat(member.fundNav!!.nav.toString(), 4)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    itemView.tvDate.text = Format.toDateFormat(member.fundNav!!.date, Format.dateSlashFormat, false)
                } else {
                    itemView.tvDate.text = Format.toDateFormat(member.fundNav!!.date, Format.dateSlashFormat, false)
                }
                PortfolioManager.instance!!.setAndCheckValue(itemView.tvFundPercentage, member.fundReturn.ytd,false)
                itemView.tvTypeReturn.text = PortfolioManager.fundPeriodWord[3]
            }
        }

    }
}
