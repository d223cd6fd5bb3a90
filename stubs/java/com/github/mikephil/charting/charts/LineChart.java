// Stand-in for MPAndroidChart's LineChart: keeps its line data, axes and marker; the chart ranges
// are read from the data's entries. Nothing is drawn and nothing zooms.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> implements LineDataProvider {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private MarkerView marker;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LineData getLineData() {
        return getData();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    // Look and gestures only: nothing is drawn or zoomed here.
    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawMarkerViews(boolean enabled) {
    }

    /**
     * This redraws at once with no animation, unlike MPAndroidChart, which reveals the data along
     * x over the given milliseconds.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /**
     * MPAndroidChart reports its axes' minimum and maximum here. These four getters read only the
     * entries, so bounds fixed with setAxisMinimum or setAxisMaximum on the axes have no effect in
     * this stub.
     */
    public float getXChartMin() {
        return bounds()[0];
    }

    public float getXChartMax() {
        return bounds()[1];
    }

    public float getYChartMin() {
        return bounds()[2];
    }

    public float getYChartMax() {
        return bounds()[3];
    }

    // The whole x range is always visible.
    public float getLowestVisibleX() {
        return getXChartMin();
    }

    public float getHighestVisibleX() {
        return getXChartMax();
    }

    /** x min, x max, y min, y max over every entry; all 0 without entries. */
    private float[] bounds() {
        float[] b = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        boolean any = false;
        if (getData() != null) {
            for (ILineDataSet set : getData().getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    b[0] = Math.min(b[0], e.getX());
                    b[1] = Math.max(b[1], e.getX());
                    b[2] = Math.min(b[2], e.getY());
                    b[3] = Math.max(b[3], e.getY());
                    any = true;
                }
            }
        }
        return any ? b : new float[4];
    }
}
