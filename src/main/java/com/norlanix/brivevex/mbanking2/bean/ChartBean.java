/*
 * Read-only chart item holding a float percent, a display string and an int color, all fixed by
 * the constructor since there are no setters.
 */
package com.norlanix.brivevex.mbanking2.bean;

public class ChartBean extends BaseBean{

    private static final long serialVersionUID = -7149556534606984160L;
    /**
     * Not clamped or checked, so any float value is kept as given.
     */
    private float percent;
    private String value;
    private int color;

    public ChartBean(float percent, String value, int color){
        this.percent    = percent;
        this.value      = value;
        this.color      = color;
    }

    public float getPercent() {
        return percent;
    }

    public String getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
