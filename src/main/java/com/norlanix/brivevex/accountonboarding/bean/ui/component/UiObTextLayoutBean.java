/*
 * Describes a labelled text field: a header, the current text, a hint and a right icon id supplied
 * by the caller, plus layout values that the constructor sets to defaults. Margin starts as
 * Margin(10, 5, 10, 5), gravity as Gravity.LEFT and color as 0. All fields have getters and
 * setters, so callers override these defaults after construction.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui.component;

import android.annotation.SuppressLint;
import android.view.Gravity;

import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseBean;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;

public class UiObTextLayoutBean extends UiBaseBean {

    private static final long serialVersionUID = -6393457029739258442L;

    private String header;
    private String text;
    private String hint;
    private int gravity;
    private int color;

    private int rightIcon;
    private Margin margin;

    /**
     * Suppresses the lint warning raised by using Gravity.LEFT rather than a start-relative
     * gravity below.
     */
    @SuppressLint("RtlHardcoded")
    public UiObTextLayoutBean(String header, String text, String hint, int rightIcon) {
        this.header = header;
        this.text = text;
        this.hint = hint;
        this.rightIcon = rightIcon;

        this.margin = new Margin(10, 5, 10, 5);
        this.gravity = Gravity.LEFT;
        // 0 is the same int as Color.TRANSPARENT, so until setColor is called the color value is
        // fully transparent.
        this.color = 0;
    }

    public String getHeader() {
        return header;
    }

    public String getText() {
        return text;
    }

    public String getHint() {
        return hint;
    }

    public int getRightIcon() {
        return rightIcon;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setRightIcon(int rightIcon) {
        this.rightIcon = rightIcon;
    }

    public Margin getMargin() {
        return margin;
    }

    public void setMargin(Margin margin) {
        this.margin = margin;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
