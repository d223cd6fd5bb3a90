/*
 * Shows one RecyclerView row per fund category, with the category's English and Thai names, a
 * colour swatch and its share of the customer's total value. The adapter passes each (category
 * key, items) pair and the shared grand total to its view holder. The holder's bind sums the
 * items' currentValue and divides by that total. Labels and colours come from a lookup map that
 * each holder fills from app resources when it is built, through MMFManager.context, so that
 * context must be set before any holder is created.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.Resource.MMFManager
import FSM.Data.Model.CategoryItemChartModel
import FSM.Data.Model.MutablePortfolioItem
import FSM.UI.Utility.Format

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import java.util.HashMap

/**
 * proportionList is indexed by adapter position, and sumAllCustomerValue is the denominator for
 * every row, so the rows add up to 100% only when it equals the sum of currentValue over all items
 * in all pairs.
 */
open class ProportionMainCateAdapter(var context: Context, var proportionList: List<Pair<String, List<MutablePortfolioItem>>>,
                                val sumAllCustomerValue: Double) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val fundTypeColorList: IntArray = context.resources.getIntArray(R.array.fund_type_color)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ProportionRiskViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_proportion_cate, parent, false)
    )

    override fun getItemCount() = proportionList.size

    /**
     * The cast holds because onCreateViewHolder only ever creates ProportionRiskViewHolder. The
     * whole pair is passed so bind can both look up the category and sum its items.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProportionRiskViewHolder).bind(context, proportionList[position], sumAllCustomerValue)
    }

    class ProportionRiskViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvPortCate: TextView = view.findViewById(R.id.tvPortCate)
        var imgColorRisk: ImageView = view.findViewById(R.id.imgColorRisk)
        var tvThNameCate: TextView = view.findViewById(R.id.tvThNameCate)
        var tvPercentage: TextView = view.findViewById(R.id.tvPercentage)

        /**
         * Renders the share as sumValue*100/sumAllCustomerValue. For example, items worth 2500 and
         * 1500 against a total of 10000 give 4000*100/10000 = 40.0, which Format turns into two
         * decimals before the % is appended. An empty item list gives 0. A zero total makes the
         * Double division yield NaN or Infinity instead of throwing.
         */
        fun bind(context: Context, portSellModel:Pair<String, List<MutablePortfolioItem>>, sumAllCustomerValue:Double) {
            var sumValue:Double = 0.0
            for (item in portSellModel.second){
                sumValue += item.currentValue
            }
            // The pair's first value must be a key of fundCateItemInfo, meaning one of the
            // category resource strings or the empty string. Any other key makes the !! throw
            // NullPointerException, as do the two lookups below.
            tvPortCate.text = fundCateItemInfo[portSellModel.first]!!.enCate
            imgColorRisk.setBackgroundColor(fundCateItemInfo[portSellModel.first]!!.colorCate)
            tvPercentage.text = Format.toNumberFormat((sumValue*100)/sumAllCustomerValue,Format.DECIMAL_2) + "%"
            tvThNameCate.text = fundCateItemInfo[portSellModel.first]!!.thCate
        }

        /**
         * This map belongs to each holder instance. Kotlin runs property initializers and init
         * blocks top to bottom, so the map exists before the init block at the end calls
         * initialFundCateName. Moving that init block above this line would fill a map that is not
         * yet initialised.
         */
        val fundCateItemInfo = HashMap<String, CategoryItemChartModel>()

        /**
         * Adds entries only while the map is empty, so a repeated call changes nothing. Because
         * the map is per holder, it is rebuilt once for every holder RecyclerView creates and is
         * not shared between rows.
         */
        fun initialFundCateName() {

            if(fundCateItemInfo.size == 0) {
                val resource: Resources = MMFManager.context!!.resources

                fundCateItemInfo[resource.getString(R.string.gmf_txt)] = CategoryItemChartModel(
                    enCate = "General Mutual Fund", thCate = resource.getString(R.string.gmf_th),
                    colorCate = resource.getColor(R.color.gmf_color))

                fundCateItemInfo[resource.getString(R.string.ltf_txt)] = CategoryItemChartModel(
                    enCate = "Long Term Equity Fund (LTF)", thCate = resource.getString(R.string.ltf_th),
                    colorCate = resource.getColor(R.color.ltf_color))

                fundCateItemInfo[resource.getString(R.string.rmf_txt)] = CategoryItemChartModel(
                    enCate = "Retirement Mutual Fund (RMF)", thCate = resource.getString(R.string.rmf_th),
                    colorCate = resource.getColor(R.color.rmf_color))

                fundCateItemInfo[resource.getString(R.string.gold_txt)] = CategoryItemChartModel(
                    enCate = "Gold Fund", thCate = resource.getString(R.string.gold_th),
                    colorCate = resource.getColor(R.color.gold_color))

                fundCateItemInfo[resource.getString(R.string.fif_txt)] = CategoryItemChartModel(
                    enCate = "Foreign Investment Fund", thCate = resource.getString(R.string.fif_th),
                    colorCate = resource.getColor(R.color.fif_color))

                fundCateItemInfo[resource.getString(R.string.ssfx_txt)] = CategoryItemChartModel(
                    enCate = "Super Savings Fund Extra (SSFX)", thCate = resource.getString(R.string.ssfx_th),
                    colorCate = resource.getColor(R.color.ssfx_color))

                fundCateItemInfo[resource.getString(R.string.ssf_txt)] = CategoryItemChartModel(
                    enCate = "Super Savings Fund (SSF)", thCate = resource.getString(R.string.ssf_th),
                    colorCate = resource.getColor(R.color.ssf_color))

                fundCateItemInfo[resource.getString(R.string.ai_txt)] = CategoryItemChartModel(
                    enCate = "Alternative Investment", thCate = resource.getString(R.string.ai_th),
                    colorCate = resource.getColor(R.color.ai_color))

                fundCateItemInfo[resource.getString(R.string.liaro_txt)] = CategoryItemChartModel(
                    enCate = "Lock-in and Roll-Over Fund", thCate = resource.getString(R.string.liaro_th),
                    colorCate = resource.getColor(R.color.liarof_color))

                fundCateItemInfo[resource.getString(R.string.target_txt)] = CategoryItemChartModel(
                    enCate = "Target Fund", thCate = resource.getString(R.string.target_th),
                    colorCate = resource.getColor(R.color.tf_color))

                // The empty-string key labels categories whose key is empty as Other Fund. It also
                // keeps bind's lookups from failing for them.
                fundCateItemInfo[""] = CategoryItemChartModel(enCate = "Other Fund",
                    thCate = resource.getString(R.string.other_th),
                    colorCate = resource.getColor(R.color.other_color))
            }
        }

        init {
            initialFundCateName()
        }
    }
}
