// Stand-in for MPAndroidChart's axis settings (no registry serves it here): labels and their
// text colour and size (in dp) of one axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class AxisBase {
    private boolean drawLabels = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f;

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    /** The stand-in draws no grid lines. */
    public void setDrawGridLines(boolean drawGridLines) {
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
