/*
 * Describes a value slider: its minimum, maximum and default, a currency code and header text,
 * plus the state that changes while the user interacts with it, namely the selected amount and
 * focus. newInstanceValue is the only way to build one. The bounds, default, ccy and header have
 * no setters, so they stay as given for the bean's life, while margin, selectedAmount and focus
 * can be updated.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui.component;

import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseBean;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;

public class UiObSeekbarBean extends UiBaseBean {


    private static final long serialVersionUID = -1485882672401650322L;

    /**
     * Passes the arguments straight to the constructor in the same order; the minimum comes before
     * the maximum here.
     */
    public static UiObSeekbarBean newInstanceValue(double minValue, double maxValue, double defaultValue, String ccy, String header){
        return new UiObSeekbarBean(minValue, maxValue, defaultValue, ccy, header);
    }

    private double maxValue;
    private double minValue;
    private double defaultValue;
    private String ccy;
    private String header;
    private Margin margin;
    /**
     * Held as text rather than a number, and null until setSelectedAmount is called.
     */
    private String selectedAmount;
    private boolean isFocus;

    private UiObSeekbarBean(double minValue, double maxValue, double defaultValue, String ccy, String header) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.defaultValue = defaultValue;
        this.ccy = ccy;
        this.header = header;
        this.margin = new Margin(10, 0, 10, 0);
        this.isFocus = false;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public double getMinValue() {
        return minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    public String getCcy() {
        return ccy;
    }

    public String getHeader() {
        return header;
    }

    public Margin getMargin() {
        return margin;
    }

    public void setMargin(Margin margin) {
        this.margin = margin;
    }

    public String getSelectedAmount() {
        return selectedAmount;
    }

    public void setSelectedAmount(String selectedAmount) {
        this.selectedAmount = selectedAmount;
    }
}
