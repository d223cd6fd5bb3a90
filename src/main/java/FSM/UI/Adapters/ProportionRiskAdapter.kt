/*
 * Shows one row per portfolio group, where each group is a pair of a port type string and its list
 * of MutablePortfolioItem. When a row is bound, the group's currentValue totals are summed, and
 * the port type selects a name from fund_type and a colour from fund_type_color. The row also
 * shows the group's share of sumAllCustomerValue and the risk level of its first item. Tapping a
 * row hands the whole pair to the OnItemClickListener, and getAllFundSize counts the items across
 * every group rather than the rows.
 */
package FSM.UI.Adapters

import FSM.Data.Model.MutablePortfolioItem
import FSM.UI.Utility.Format

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

class ProportionRiskAdapter(var context: Context,
                            var proportionList: List<Pair<String, List<MutablePortfolioItem>>>,
                            val sumAllCustomerValue : Double,
                            val onClickListener: OnItemClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

                            /**
                             * Holds the four views of one item_proportion_risk row, looked up once
                             * when the holder is created and reused whenever the row is rebound.
                             */
                            class ProportionRiskViewHolder(view: View) : RecyclerView.ViewHolder(view) {
                                var tvPortType :TextView = view.findViewById(R.id.tvPortType)
                                var imgColorRisk : ImageView= view.findViewById(R.id.imgColorRisk)
                                var tvLvRisk : TextView= view.findViewById(R.id.tvLvRisk)
                                var tvProportionPercentage : TextView= view.findViewById(R.id.tvProportionPercentage)

                                fun bind(context: Context,
                                         portTypeProportion: Pair<String, List<MutablePortfolioItem>>,
                                         sumAllCustomerValue : Double,
                                         fundTypeList : Array<String>,
                                         fundTypeColorList : IntArray,
                                         clickListener: OnItemClickListener){
                                    // Group total, for example items worth 300 and 200 give 500,
                                    // and with sumAllCustomerValue 2000 the percentage below is
                                    // 500 * 100 / 2000 = 25.
                                    var sumValuePerPortType = 0.0
                                    portTypeProportion.second.forEach {
                                        sumValuePerPortType += it.currentValue
                                    }

                                    // A port type of -1 falls back to the first fund type
                                    val index = if (portTypeProportion.first.toInt() != -1) portTypeProportion.first.toInt() else 0

                                    // The port type string must parse as an integer or toInt
                                    // throws, and the resulting index must fit both the name and
                                    // colour arrays, which are read at the same position.
                                    tvPortType.text = fundTypeList[index]
                                    imgColorRisk.setBackgroundColor(fundTypeColorList[index])

                                    tvProportionPercentage.text = (Format.toNumberFormat((sumValuePerPortType * 100) / sumAllCustomerValue, Format.DECIMAL_2)) + "%"
                                    // Only the first item's risk is shown for the whole group, so
                                    // a group with an empty list would throw here.
                                    tvLvRisk.text = context.resources.getString(R.string.risk_lv_text) +(" "+ portTypeProportion.second[0].risk)

                                    // Set on every bind so a recycled row reports the group it
                                    // currently shows.
                                    itemView.setOnClickListener { clickListener.onItemClicked(portTypeProportion) }
                                }
                            }

                            /**
                             * Counts items, not rows, so groups of 2 and 3 items give 5 while
                             * getItemCount gives 2.
                             */
                            fun getAllFundSize(): Int {
                                var sum = 0
                                proportionList.forEach { pair ->
                                    sum += pair.second.size
                                }
                                return sum
                            }

                                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                                val view: View = LayoutInflater.from(parent.context)
                                    .inflate(R.layout.item_proportion_risk, parent, false)
                                return ProportionRiskViewHolder(view)
                            }

                            override fun getItemCount(): Int {
                                return proportionList.size
                            }

                            /**
                             * Both arrays are read once from the constructor's context when the
                             * adapter is built, and index i of one pairs with index i of the
                             * other.
                             */
                            val fundTypeList = context.resources.getStringArray(R.array.fund_type)
                            val fundTypeColorList = context.resources.getIntArray(R.array.fund_type_color)

                            /**
                             * The cast holds because onCreateViewHolder only ever creates
                             * ProportionRiskViewHolder.
                             */
                            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                                val portTypeProportion = proportionList[position]
                                (holder as ProportionRiskViewHolder).bind(context,
                                    portTypeProportion,
                                    sumAllCustomerValue,
                                    fundTypeList,
                                    fundTypeColorList,
                                    onClickListener)
                            }

                            /**
                             * Receives the full pair of the tapped row, port type and its items.
                             */
                            interface OnItemClickListener {
                                fun onItemClicked(portTypeSelected : Pair<String, List<MutablePortfolioItem>>)
                            }
                        }
