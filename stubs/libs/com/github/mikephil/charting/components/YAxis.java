// Stand-in for MPAndroidChart's YAxis (no registry serves it here): the value scale on one side.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
