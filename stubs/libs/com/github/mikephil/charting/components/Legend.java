// Stand-in for MPAndroidChart's Legend (no registry serves it here): whether the data set's
// colour and label are shown under the chart.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
