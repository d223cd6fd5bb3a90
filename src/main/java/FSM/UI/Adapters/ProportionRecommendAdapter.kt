/*
 * Lists recommended allocation rows in a RecyclerView, each showing a risk-group name, a colour
 * swatch and its ratio as a percentage. The adapter hands each RatioGraph from sortedList to the
 * view holder in list order. The holder looks up the name and colour by the item's risk string in
 * a map built from app resources during construction. That build reads MMFManager.context, which
 * therefore must be set before holders are created.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.Resource.MMFManager
import FSM.Data.Model.RatioGraph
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

class ProportionRecommendAdapter(var context: Context, var sortedList: List<RatioGraph>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val fundTypeList:Array<String> = context.resources.getStringArray(R.array.fund_type)
    val fundTypeColorList: IntArray = this.context.resources.getIntArray(R.array.fund_type_color)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ProportionRecommendViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_proportion_recommend,
            parent,
            false
        )
    )

    override fun getItemCount() = sortedList.size

    /**
     * The cast holds because onCreateViewHolder only creates ProportionRecommendViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProportionRecommendViewHolder).bind(sortedList[position])
    }

    class ProportionRecommendViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvRiskType: TextView = view.findViewById(R.id.tvRiskType)
        var imgColorRisk: ImageView = view.findViewById(R.id.imgColorRisk)
        var tvProportionPercentage: TextView = view.findViewById(R.id.tvProportionPercentage)

        /**
         * Both lookups use recItem.risk, and a risk string missing from recItemInfo makes the !!
         * throw NullPointerException. Unlike the category adapter, the ratio is shown as given,
         * neither scaled by 100 nor divided by a total. A ratio of 25 becomes 25 with two decimals
         * followed by %.
         */
        fun bind(recItem: RatioGraph) {
            tvRiskType.text = recItemInfo[recItem.risk]!!.nameRisk
            imgColorRisk.setBackgroundColor(recItemInfo[recItem.risk]!!.colorRisk)
            tvProportionPercentage.text = Format.toNumberFormat(recItem.ratio.toDouble(),Format.DECIMAL_2) + "%"
        }

        /**
         * Declared above the init block so it is already initialised when initialRecommendItemInfo
         * runs. Property initializers and init blocks run in textual order.
         */
        val recItemInfo = HashMap<String, RecommendItemChartModel>()

        /**
         * Each entry's key and nameRisk are the same resource string. A RatioGraph.risk must
         * therefore exactly match that resource text, and the row displays the key itself as its
         * label. The map is filled only while empty, once per holder instance.
         */
        private fun initialRecommendItemInfo() {
            if (recItemInfo.size == 0) {
                val resource: Resources = MMFManager.context!!.resources

                recItemInfo[resource.getString(R.string.china_equity_txt)] = RecommendItemChartModel(
                    nameRisk = resource.getString(R.string.china_equity_txt),
                    colorRisk = resource.getColor(R.color.china_equity_color))

                recItemInfo[resource.getString(R.string.global_equity_txt)] = RecommendItemChartModel(
                    nameRisk = resource.getString(R.string.global_equity_txt),
                    colorRisk = resource.getColor(R.color.global_equity_color))

                recItemInfo[resource.getString(R.string.thai_eq_large_cap_txt)] = RecommendItemChartModel(
                    nameRisk = resource.getString(R.string.thai_eq_large_cap_txt),
                    colorRisk = resource.getColor(R.color.thai_eq_large_cap_color))

                recItemInfo[resource.getString(R.string.property_thai_and_foreign_txt)] = RecommendItemChartModel(
                    nameRisk = resource.getString(R.string.property_thai_and_foreign_txt),
                    colorRisk = resource.getColor(R.color.property_thai_and_foreign_color))

                recItemInfo[resource.getString(R.string.mid_term_general_txt)] = RecommendItemChartModel(
                    nameRisk = resource.getString(R.string.mid_term_general_txt),
                    colorRisk = resource.getColor(R.color.mid_term_general_color))

                recItemInfo[resource.getString(R.string.short_term_general_txt)] = RecommendItemChartModel(
                    nameRisk = resource.getString(R.string.short_term_general_txt),
                    colorRisk = resource.getColor(R.color.short_term_general_color))

                recItemInfo[resource.getString(R.string.money_market_general_txt)] = RecommendItemChartModel(
                    nameRisk = resource.getString(R.string.money_market_general_txt),
                    colorRisk = resource.getColor(R.color.money_market_general_color))
            }
        }

        init {
            initialRecommendItemInfo()
        }
    }

    /**
     * Holds the row label and the colour int that Resources.getColor returned for one risk group.
     * The holder's map stores one of these per risk group.
     */
    data class RecommendItemChartModel(
        var nameRisk: String, var colorRisk: Int
    )
}
