/* Stand-in for MPAndroidChart's x axis (not served): labels below the chart. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
