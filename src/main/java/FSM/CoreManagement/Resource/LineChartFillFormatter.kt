/*
 * Fill formatter that ends a line chart's shaded area at the left axis minimum of the given chart.
 * The minimum is read on every call, so the fill follows later axis changes.
 */
package FSM.CoreManagement.Resource

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

internal class LineChartFillFormatter (private val lineChartView : LineChart) : IFillFormatter {
    override fun getFillLinePosition(dataSet: ILineDataSet?, dataProvider: LineDataProvider?): Float {
        return lineChartView.axisLeft.axisMinimum
    }
}
