/*
 * A chart marker popup that shows the highlighted entry's y value and a date built from its x
 * value. The x value is treated as milliseconds after a base time set by the caller.
 */
package FSM.UI.Utility

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.pst.fundsupermart.R

import java.text.SimpleDateFormat
import java.util.Date

class ChartMarker(
    context: Context,
    layoutResource: Int) : MarkerView(context, layoutResource) {

    private val tvContent: TextView = findViewById<View>(R.id.tvContent) as TextView
    private val tvInfoDate: TextView = findViewById<View>(R.id.tvInfoDate) as TextView
    public var highlight: Highlight? = null
    /**
     * This is added to each entry's x. It stays 0 until setBaseTime runs, which makes x an offset
     * from the epoch.
     */
    private var baseTime: Long = 0


    override fun refreshContent(
            e: Entry?,
            highlight: Highlight?
    ) {
        // set the entry to the textview
        val formatter = SimpleDateFormat(Format.dateSlashFormat)
        // Example: baseTime 1,000,000 and x 500.0 give Date(1,000,500). e!! throws if the chart
        // passes a null entry.
        val dateString = formatter.format(Date(baseTime + (e!!.x.toLong())))
        tvInfoDate.text = dateString.toString()
        tvContent.text = e.y.toString() // set the entry-value as the display text
        // Keeps the last highlight so other code can read which point the marker belongs to.
        this.highlight = highlight;
        super.refreshContent(e, highlight)
    }

    override fun draw(
            canvas: Canvas?,
            posX: Float,
            posY: Float
    ) {
        super.draw(canvas, posX, posY)
        getOffsetForDrawingAtPoint(posX, posY)
    }

    fun setBaseTime(
            baseTime: Long
    ) {
        this.baseTime = baseTime
    }
}
