/* Stand-in for MPAndroidChart's axis label formatter (not served; the 3.0 interface, also taken by 3.1-style callers). */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
