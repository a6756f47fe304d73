/* Stand-in for MPAndroidChart's y axis (not served): labels on its own side of the chart. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private final AxisDependency dependency;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }

    public enum AxisDependency { LEFT, RIGHT }
}
