// Stand-in for MPAndroidChart's BarChart (no registry serves it here): a view that draws one data
// set's bars scaled to its size, with value labels, x labels and y axis labels. It draws no grid,
// border, legend or description, and handles no touches.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;
import java.util.List;

public class BarChart extends View {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat format = new DecimalFormat("0.#");
    private BarData data;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Each of these setters ignores its argument in this stub, unlike MPAndroidChart, where
     * setDescription sets the text drawn in a corner of the chart, the grid and border setters
     * turn on that drawing and set the border width, and the scale and highlight setters turn
     * pinch zoom and bar highlighting on or off.
     */
    public void setDescription(String description) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setBorderWidth(float width) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            return;
        }
        BarDataSet set = data.getDataSet();
        List<BarEntry> entries = set.getEntries();
        List<String> xVals = data.getXVals();
        float dp = getResources().getDisplayMetrics().density;
        float pad = 4 * dp;

        // The value range always includes zero, where the bars start.
        float min = 0;
        float max = 0;
        int slots = xVals == null ? 0 : xVals.size();
        for (BarEntry e : entries) {
            min = Math.min(min, e.getVal());
            max = Math.max(max, e.getVal());
            slots = Math.max(slots, e.getXIndex() + 1);
        }
        if (slots == 0) {
            return;
        }
        if (max == min) {
            max = min + 1;
        }

        float left = pad + labelWidth(axisLeft, min, max, dp, pad);
        float right = getWidth() - pad - labelWidth(axisRight, min, max, dp, pad);
        float top = 2 * pad + set.getValueTextSize() * dp;
        float bottom = getHeight() - pad;
        if (xAxis.isDrawLabelsEnabled()) {
            bottom -= xAxis.getTextSize() * dp + pad;
        }
        float slot = (right - left) / slots;
        float scale = (bottom - top) / (max - min);

        // Y axes: five evenly spaced values from min to max.
        for (int i = 0; i <= 4; i++) {
            float value = min + (max - min) * i / 4;
            float y = bottom - (value - min) * scale;
            drawAxisLabel(canvas, axisLeft, value, left - pad / 2, y, Paint.Align.RIGHT, dp);
            drawAxisLabel(canvas, axisRight, value, right + pad / 2, y, Paint.Align.LEFT, dp);
        }
        // Bars from the zero line, each with its value above it.
        float zeroY = bottom + min * scale;
        float barWidth = slot * (1 - set.getBarSpacePercent() / 100f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(set.getValueTextSize() * dp);
        for (BarEntry e : entries) {
            float x = left + slot * (e.getXIndex() + 0.5f);
            float y = bottom - (e.getVal() - min) * scale;
            paint.setColor(set.getColor());
            canvas.drawRect(x - barWidth / 2, Math.min(y, zeroY), x + barWidth / 2,
                    Math.max(y, zeroY), paint);
            paint.setColor(set.getValueTextColor());
            canvas.drawText(format.format(e.getVal()), x, Math.min(y, zeroY) - pad / 2, paint);
        }

        if (xAxis.isDrawLabelsEnabled() && xVals != null) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(xAxis.getTextSize() * dp);
            for (int i = 0; i < xVals.size(); i++) {
                canvas.drawText(String.valueOf(xVals.get(i)), left + slot * (i + 0.5f),
                        bottom + pad + xAxis.getTextSize() * dp, paint);
            }
        }
    }

    private float labelWidth(AxisBase axis, float min, float max, float dp, float pad) {
        if (!axis.isDrawLabelsEnabled()) {
            return 0;
        }
        paint.setTextSize(axis.getTextSize() * dp);
        float width = 0;
        for (int i = 0; i <= 4; i++) {
            width = Math.max(width, paint.measureText(format.format(min + (max - min) * i / 4)));
        }
        return width + pad;
    }

    private void drawAxisLabel(Canvas canvas, AxisBase axis, float value, float x, float y,
            Paint.Align align, float dp) {
        if (axis.isDrawLabelsEnabled()) {
            paint.setColor(axis.getTextColor());
            paint.setTextSize(axis.getTextSize() * dp);
            paint.setTextAlign(align);
            canvas.drawText(format.format(value), x, y + axis.getTextSize() * dp / 3, paint);
        }
    }
}
