/*
 * Describes one button: its text, gravity, text style, size, colour, drawable, margin and a
 * ButtonType. The static factories build centred buttons with normal text style and -1 for size,
 * colour and drawable; they differ only in the type and margin they choose. Setters let the caller
 * change any field afterwards. ButtonType maps each constant to an int id and back.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui.component;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.Gravity;

import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseBean;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;

/**
 * Button
 *
 */
public class UiObButtonBean extends UiBaseBean {

    private static final long serialVersionUID = -307726309098879087L;
    private String text;
    private int gravity;
    private int textColor;
    private int textSize;
    private int textStyle;
    private int drawable;
    private Margin margin;
    private ButtonType bType;

    /**
     * Uses ButtonType.TYPE with equal first and third margin values of 16.
     */
    public static UiObButtonBean newInstanceDefault(String text){
        return new UiObButtonBean(text, Gravity.CENTER,Typeface.NORMAL,-1,-1,-1, ButtonType.TYPE,new Margin(16,5, 16,24));
    }

    /**
     * TYPE_0 uses 5 for the third margin value, while TYPE_1 below uses 5 for the first instead,
     * so the two margins mirror each other.
     */
    public static UiObButtonBean newInstanceType0(String text){
        return new UiObButtonBean(text, Gravity.CENTER,Typeface.NORMAL,-1,-1,-1, ButtonType.TYPE_0,new Margin(16,5, 5,24));
    }

    public static UiObButtonBean newInstanceType1(String text){
        return new UiObButtonBean(text, Gravity.CENTER,Typeface.NORMAL,-1,-1,-1, ButtonType.TYPE_1,new Margin(5,5, 16,24));
    }

    /**
     * Type 1 button with a custom margin
     */
    public static UiObButtonBean newInstanceType1(String text,Margin margin){
        // Uses the same fixed text settings as the one-argument overload, but stores the caller's
        // margin object as given.
        return new UiObButtonBean(text, Gravity.CENTER,Typeface.NORMAL,-1,-1,-1,ButtonType.TYPE_1,margin);
    }
    /**
     * The parameters put textStyle before textSize and textColor. The factories rely on this order
     * when they pass Typeface.NORMAL followed by three -1 values.
     */
    @SuppressLint("RtlHardcoded")
    public UiObButtonBean(String text, int gravity, int textStyle, int textSize, int textColor, int drawable, ButtonType bType, Margin margin) {
        this.text = text;
        this.gravity = gravity;
        this.textStyle=textStyle;
        this.textSize=textSize;
        this.textColor = textColor;
        this.drawable = drawable;
        this.bType = bType;
        this.margin = margin;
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

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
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

    public ButtonType getbType() {
        return bType;
    }

    public void setbType(ButtonType bType) {
        this.bType = bType;
    }

    /**
     * Button type
     *
     */
    public enum ButtonType {
        TYPE(-1),
        TYPE_0(0),
        TYPE_1(1);
        int id;

        ButtonType(int id) {
            this.id = id;
        }

        /**
         * Scans the constants in declaration order and returns the first whose id matches. Any
         * other id, such as 2, throws IllegalArgumentException.
         */
        public static ButtonType fromId(int id) {
            for (ButtonType type : values()) {
                if (type.id == id)
                    return type;
            }
            throw new IllegalArgumentException();
        }

    }
}
