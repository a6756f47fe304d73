/*
 * Stand-in for eazegraph's PieModel (org.eazegraph:library, not served): one slice's legend
 * label, value and colour.
 */
package org.eazegraph.lib.models;

public class PieModel {
    private final String legendLabel;
    private final float value;
    private final int color;

    public PieModel(String legendLabel, float value, int color) {
        this.legendLabel = legendLabel;
        this.value = value;
        this.color = color;
    }

    public String getLegendLabel() {
        return legendLabel;
    }

    public int getColor() {
        return color;
    }

    public float getValue() {
        return value;
    }
}
