/*
 * Describes a styled text element: text, color, gravity, typeface style, size, margin and an
 * optional viewMore string. All construction goes through four static factories, which fill in
 * defaults and call one private constructor. Every field has a setter, so a bean can be restyled
 * after it is created.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui.component;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;

import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseBean;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;

public class UiObTextBean extends UiBaseBean {

    private String text;
    private int textColor;
    private int gravity;
    private int textStyle;
    private int textSize;
    private Margin margin;
    /**
     * Null unless the bean is built through the three-argument newInstanceText or setViewMore is
     * called later.
     */
    private String viewMore;

    private static final long serialVersionUID = -307726309098879087L;

    /**
     * Defaults for plain text: Color.WHITE, Typeface.NORMAL, size 12 and Margin(6, 10, 6, 10),
     * with viewMore null.
     */
    public static UiObTextBean newInstanceText(String text, int gravity) {
        return new UiObTextBean(text, Color.WHITE, gravity, new Margin(6, 10, 6, 10), Typeface.NORMAL, 12, null);
    }

    /**
     * Same defaults as the two-argument overload but keeps the given viewMore; this is the only
     * factory that can set it to a non-null value.
     */
    public static UiObTextBean newInstanceText(String text, int gravity, String viewMore) {
        return new UiObTextBean(text, Color.WHITE, gravity, new Margin(6, 10, 6, 10), Typeface.NORMAL, 12, viewMore);
    }

    /**
     * The caller picks every style value, and viewMore is null.
     */
    public static UiObTextBean newInstanceTextWithMargin(String text, int textColor, int gravity, Margin margin, int textStyle, int textSize) {
        return new UiObTextBean(text, textColor, gravity, margin, textStyle, textSize, null);
    }

    /**
     * Forces Gravity.CENTER, size 18 and Margin(0, 5, 0, 5). For example,
     * newInstanceTextWithColor("Hi", Color.RED, Typeface.BOLD) gives centered bold red text at
     * size 18.
     */
    public static UiObTextBean newInstanceTextWithColor(String text, int textColor, int textStyle) {
        return new UiObTextBean(text, textColor, Gravity.CENTER, new Margin(0, 5, 0, 5), textStyle, 18, null);
    }

    @SuppressLint("RtlHardcoded")
    private UiObTextBean(String text, int textColor, int gravity, Margin margin, int textStyle, int textSize, String viewMore) {
        this.text = text;
        this.textColor = textColor;
        this.gravity = gravity;
        this.textStyle = textStyle;
        this.textSize = textSize;
        this.margin = margin;
        this.viewMore = viewMore;
    }

    public String getViewMore() {
        return viewMore;
    }

    public void setViewMore(String viewMore) {
        this.viewMore = viewMore;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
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

    public void setMargin(Margin margin) {
        this.margin = margin;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }
}
