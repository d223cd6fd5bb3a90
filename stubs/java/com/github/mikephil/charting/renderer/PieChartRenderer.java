// Stand-in for MPAndroidChart's PieChartRenderer: only holds the paint for the centre text.
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;
import android.text.TextPaint;

public class PieChartRenderer {

    private final TextPaint paintCenterText = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public TextPaint getPaintCenterText() {
        return paintCenterText;
    }
}
