/*
 * Sets up an MPAndroidChart PieChart as a donut with a legend on the right, then fills it with one
 * slice per portfolio group. A caller runs initChartById once for look and touch behaviour, then
 * initDataChart with a map from group key to items. Each slice's value is the sum of its items'
 * currentValue, and its colour comes from getColorRisk or getColorCategory, chosen by groupby.
 * Both colour lookups read resources through MMFManager.context, so it must be non-null before
 * initDataChart runs.
 */
package FSM.UI.Utility

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.Data.Model.MutablePortfolioItem

import android.content.Context
import android.graphics.Color
import android.widget.Toast

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.PieChartRenderer
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.MPPointF
import com.pst.fundsupermart.R

class PieChartHelper {
    /**
     * Does nothing when ch is null. Otherwise it sets percent mode, a white hole of radius 65 with
     * a transparent ring of 40, touch rotation and tap highlighting, and hidden slice labels, then
     * styles the legend and the center text.
     */
    fun initChartById(ch : PieChart?) {
        if (ch != null) {
        // Slice values are scaled to percentages of the sum of all slices rather than kept as raw
        // amounts.
        ch.setUsePercentValues(true)
        ch.description?.isEnabled =false
        ch.setExtraOffsets(5f, 10f, 5f, 5f)

        ch.dragDecelerationFrictionCoef = 0.95f


        ch.isDrawHoleEnabled = true
        ch.setHoleColor(Color.WHITE)

        ch.setTransparentCircleColor(Color.WHITE)
        ch.setTransparentCircleAlpha(110)

        ch.holeRadius = 65f
        ch.transparentCircleRadius = 40f

        ch.setDrawCenterText(true)

        ch.rotationAngle = 0f
        // enable rotation of the chart by touch
        ch.isRotationEnabled = true
        ch.isHighlightPerTapEnabled = true


        ch.setDrawEntryLabels(false)

        ch.setEntryLabelColor(Color.WHITE)
        ch.setEntryLabelTextSize(12f)

        // Selecting a slice does nothing, while tapping away from every slice shows a long toast
        // asking the user to pick one.
        ch.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {

            }

            override fun onNothingSelected() {
                Toast.makeText(ch.getContext(), "Please select pie entry", Toast.LENGTH_LONG).show()
            }

        })
        }

        // Returns early if ch is null, as the block above skips null.
        val l = ch?.legend ?: return
        // The legend is a vertical column of circle markers centred on the right and drawn outside
        // the pie, so it does not overlap the slices.
        l.verticalAlignment = Legend.LegendVerticalAlignment.CENTER
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.orientation = Legend.LegendOrientation.VERTICAL
        l.form = Legend.LegendForm.CIRCLE
        l.setDrawInside(false)
        l.xEntrySpace = 1f
        l.yEntrySpace = 1f
        l.xOffset = 5f
        l.yOffset = 0f

        // entry label styling
        ch?.setEntryLabelTextSize(12f)

        // The center text is drawn with the renderer's own paint, so its colour is set there; the
        // cast assumes the chart uses a PieChartRenderer.
        if (ch?.getRenderer() != null) {
            val p = (ch?.getRenderer() as PieChartRenderer).getPaintCenterText()
            p.color = Color.BLACK
        }
    }

    /**
     * Entries are built in the map's iteration order, so slice order follows the caller's map. For
     * example, in risk mode {"3": items worth 100.0 and 50.5, "-1": one item worth 20.0} gives a
     * slice of 150.5 labelled with the risk prefix plus "3" in risk_lv_3, and a slice of 20.0 with
     * the fixed unrated label in risk_other.
     */
    fun initDataChart(context : Context, groupingAll : Map<String,List<MutablePortfolioItem>>, groupby: Char = AppContext.GROUPBY_RISK, chartLayout : PieChart) {
        val entries = ArrayList<PieEntry>()
        val colorsList = ArrayList<Int>()
        var i = 0
        for (data in groupingAll) {
            var label: String
            if (groupby == AppContext.GROUPBY_RISK) {
                val prefix = context.getResources().getString(R.string.risk_lv_text) + " "
                // Risk keys must be integer text. "-1" gets a fixed label, any other number is
                // shown after the localized prefix, and a non-numeric key throws
                // NumberFormatException.
                if ( data.key.toInt() == -1 ) {
                    label = "ไม่ถูกจัดความเสี่ยง"
                }
                else {
                    label = prefix + data.key
                }
                colorsList.add(getColorRisk(data.key))
            }
            else {
                // An empty category key is labelled with the localized other_type string.
                if (data.key == "")
                {
                    label = context.getResources().getString(R.string.other_type)
                }
                else {
                    label = data.key
                }
                colorsList.add(getColorCategory(data.key))
            }

            var currentValue = 0.0
            for (item in data.value) {
                currentValue += item.currentValue
            }
            // i always equals entries.size here, so each entry is appended and keeps the same
            // index as its colour in colorsList.
            entries.add(i, PieEntry(currentValue.toFloat(), label))
            i++
        }

        val dataSet = PieDataSet(entries, "")

        // One extra colour is appended after the per-group colours, and slice i still takes
        // colorsList[i].
        colorsList.add(ColorTemplate.getHoloBlue())
        dataSet.setDrawIcons(false)
        dataSet.sliceSpace = 3f
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.selectionShift = 5f
        dataSet.setDrawValues(false)

        dataSet.colors = colorsList

        val data = PieData(dataSet)



        data.setValueFormatter(PercentFormatter(chartLayout))
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.WHITE)
        chartLayout.setData(data)

        // undo all highlights
        chartLayout.highlightValues(null)
    }

    /**
     * Compares key with localized category names read at call time through MMFManager.context. The
     * first match wins, and any other key falls back to other_color; a null context throws from
     * the !! operator.
     */
    private fun getColorCategory(key : String) : Int {
        val color = when (key) {
            MMFManager.context!!.getResources().getString(R.string.gmf_txt) -> MMFManager.context!!.getResources().getColor(
                R.color.gmf_color
            )
            MMFManager.context!!.getResources().getString(R.string.ltf_txt) -> MMFManager.context!!.getResources().getColor(
                R.color.ltf_color
            )
            MMFManager.context!!.getResources().getString(R.string.rmf_txt) -> MMFManager.context!!.getResources().getColor(
                R.color.rmf_color
            )
            MMFManager.context!!.getResources().getString(R.string.gold_txt) -> MMFManager.context!!.getResources().getColor(
                R.color.gold_color
            )
            MMFManager.context!!.getResources().getString(R.string.fif_txt) -> MMFManager.context!!.getResources().getColor(
                R.color.fif_color
            )
            MMFManager.context!!.getResources().getString(R.string.ssfx_txt) -> MMFManager.context!!.getResources().getColor(
                R.color.ssfx_color
            )
            MMFManager.context!!.getResources().getString(R.string.liaro_txt) -> MMFManager.context!!.getResources().getColor(
                R.color.liarof_color
            )
            MMFManager.context!!.getResources().getString(R.string.ai_txt) -> MMFManager.context!!.getResources().getColor(
                R.color.ai_color
            )
            MMFManager.context!!.getResources().getString(R.string.target_txt) -> MMFManager.context!!.getResources().getColor(
                R.color.tf_color
            )
            MMFManager.context!!.getResources().getString(R.string.ssf_txt) -> MMFManager.context!!.getResources().getColor(
                R.color.ssf_color
            )
            else -> MMFManager.context!!.getResources().getColor(R.color.other_color)
        }
        return color
    }

    /**
     * Risk levels "1" to "8" get their own colours, and every other key, including "-1", gets
     * risk_other.
     */
    private fun getColorRisk(key : String) : Int {
        val color = when (key) {
            "1" -> MMFManager.context!!.getResources().getColor(R.color.risk_lv_1)
            "2" -> MMFManager.context!!.getResources().getColor(R.color.risk_lv_2)
            "3" -> MMFManager.context!!.getResources().getColor(R.color.risk_lv_3)
            "4" -> MMFManager.context!!.getResources().getColor(R.color.risk_lv_4)
            "5" -> MMFManager.context!!.getResources().getColor(R.color.risk_lv_5)
            "6" -> MMFManager.context!!.getResources().getColor(R.color.risk_lv_6)
            "7" -> MMFManager.context!!.getResources().getColor(R.color.risk_lv_7)
            "8" -> MMFManager.context!!.getResources().getColor(R.color.risk_lv_8)
            else -> MMFManager.context!!.getResources().getColor(R.color.risk_other)
        }
        return color
    }

    private fun sortPercentage(map : Map<String,List<MutablePortfolioItem>>) : List<Pair<String, List<MutablePortfolioItem>>> {
        val list = map.toList().sortedByDescending { (_, value) -> value.size }
        return list
    }
}
