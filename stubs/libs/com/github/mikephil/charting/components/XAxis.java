// Stand-in for MPAndroidChart's XAxis (no registry serves it here): the labels under the bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
