/*
 * Holds a check box's label, text style, text size, margin and checked state. The constructor
 * takes only the label and starts the box unchecked, with Typeface.NORMAL and a size of -1. The
 * margin stays null until setMargin is called.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui.component;

import android.annotation.SuppressLint;
import android.graphics.Typeface;

import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseBean;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;

/**
 * Check box
 *
 */
public class UiObCheckBoxBean extends UiBaseBean {
    private static final long serialVersionUID = -307726309098879087L;
    private String text;
    private int textStyle;
    private int textSize;
    private Margin margin;
    private boolean isChecked;

    @SuppressLint("RtlHardcoded")
    public UiObCheckBoxBean(String text) {
        this.text = text;
        this.textStyle = Typeface.NORMAL;
        this.textSize = -1;
        this.isChecked = false;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public Margin getMargin() {
        return margin;
    }

    /**
     * Returns this so a margin can be chained onto the constructor call, unlike the other setters,
     * which return nothing.
     */
    public UiObCheckBoxBean setMargin(Margin margin) {
        this.margin = margin;
        return this;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
