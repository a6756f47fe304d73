/*
 * Stand-in for eazegraph's pie model (org.eazegraph:library, not served), which code shrinking
 * moved into package l20: one slice's legend label, colour and value.
 */
package l20;

public class PieSlice {
    private final String legendLabel;
    private final int color;
    private final float value;

    public PieSlice(String legendLabel, int color, float value) {
        this.legendLabel = legendLabel;
        this.color = color;
        this.value = value;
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
