/*
 * Lists recommended plan investment details in rows of item_fund_recommend_plan_invest_detail.
 * Each row is coloured by fund category and shows the fund code, English name, risk text and
 * invested amount. onBindViewHolder hands each model to ViewHolder.bind, then connects both the
 * whole row and its "more" image to the same OnItemClickListener with the bound position. The
 * listener must be registered through setOnItemClickListener before anything is tapped.
 */
package FSM.PortRecommand.Adapters

import FSM.PortRecommand.Models.FundPlanRecommendInvestDetailModel
import FSM.UI.Utility.Format
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pst.fundsupermart.R

class InvestFundListAdapter(private val context: Context, private val items: ArrayList<FundPlanRecommendInvestDetailModel>) : RecyclerView.Adapter<InvestFundListAdapter.ViewHolder>() {

    lateinit var mOnItemClickLister : InvestFundListAdapter.OnItemClickListener

    interface OnItemClickListener {
        fun onItemClicked(view: View?, pos: Int)
    }

    fun setOnItemClickListener(listener : InvestFundListAdapter.OnItemClickListener){ this.mOnItemClickLister = listener}

    //onCreate
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fund_recommend_plan_invest_detail, parent, false)
        return ViewHolder(view)
    }

    //Size
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        items?.get(position)?.let { holder.bind(it) }

        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Log.d("Edit","------")
                // A row tap and a tap on the "more" button report the same position. Only the view
                // passed in, either the row or the ImageView, lets the listener tell the two
                // apart.
                mOnItemClickLister.onItemClicked(v, position)
            }
        })

        // Edit Button
        holder.itemView.findViewById<ImageView>(R.id.imgFundRecommendInvestDetailMore).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Log.d("Edit","------")
                mOnItemClickLister.onItemClicked(v, position)
            }
        })

    }

    class ViewHolder(itemsView: View) : RecyclerView.ViewHolder(itemsView) {

        @SuppressLint("SetTextI18n")
        fun bind(member: FundPlanRecommendInvestDetailModel){
            with(itemView){

                // The string form of fundCat is parsed as a colour, so it must be a form
                // Color.parseColor accepts, such as "#RRGGBB". Any other value throws
                // IllegalArgumentException while the row is bound.
                itemView.findViewById<LinearLayout>(R.id.loBgItemFundRecPlanInvestDetail).setBackgroundColor(Color.parseColor(member.fundCat.toString()))

                // Fund Sym
                itemView.findViewById<TextView>(R.id.fund_sym_plan_recommend_invest_detail).apply {
                    text = member.fundCode
                }


                // Fund Full Name
                itemView.findViewById<TextView>(R.id.fund_full_name_plan_recommend_invest_detail).apply {
                    text = member.piNameEn
                }

                //Fund Risk
                itemView.findViewById<TextView>(R.id.fund_risk_plan_recommend_invest_detail).apply {
                    text = member.risk
                }

                // Fund Invest
                itemView.findViewById<TextView>(R.id.fund_invest_plan_recommend_invest_detail).apply {
                    // The invested amount is passed through Format.toNumberFormat with
                    // Format.DECIMAL_2, so it is shown with two decimals rather than raw.
                    text = Format.toNumberFormat(member.invest, Format.DECIMAL_2)
                }
            }
        }

    }
}
