/*
 * Describes the content of one top section of an account screen in one of nine styles. The static
 * getStyle1 to getStyle9 factories choose the UiType and call the public constructor that matches
 * the payload: a single text, two texts, a text with size, typeface and color, a progress amount,
 * or a list of buttons. Fields that a style does not use stay at their defaults. setMargin and
 * setToTransformAmount return this, so they can be chained onto a factory result.
 */
package com.norlanix.brivevex.mbanking2.bean.ui;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.component.style.GMargin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AccountTopUiBean extends BaseBean {
    private static final long serialVersionUID = -1555544635840074131L;
    private UiType uiType;
    private String text;
    private String text1;

    public enum UiType {
        TOP_UI_STYLE_1,
        TOP_UI_STYLE_2,
        TOP_UI_STYLE_3,
        TOP_UI_STYLE_4,
        TOP_UI_STYLE_5,
        TOP_UI_STYLE_6,
        TOP_UI_STYLE_7,
        TOP_UI_STYLE_8,
        TOP_UI_STYLE_9
    }

    /**
     * Starts as an empty ArrayList, so a bean not built by the list constructor returns an empty
     * list here rather than null.
     */
    private List<TopUiButtonBean> topUiButtonBeen = new ArrayList<>();

    public GMargin getMargin() {
        return margin;
    }

    /**
     * Returns this for chaining; margin stays null if this is never called.
     */
    public AccountTopUiBean setMargin(GMargin margin) {
        this.margin = margin;
        return this;
    }

    private GMargin margin;
    private int progressAmount;
    private int textSize;
    private String typeface;
    private int color;
    /**
     * Defaults to true. No constructor takes this value, so only setToTransformAmount changes it.
     */
    private boolean toTransformAmount = true;

    public static AccountTopUiBean getStyle1(String text) {
        return new AccountTopUiBean(UiType.TOP_UI_STYLE_1, text);
    }

    public static AccountTopUiBean getStyle2(String text, String text1) {
        return new AccountTopUiBean(UiType.TOP_UI_STYLE_2, text, text1);
    }

    public static AccountTopUiBean getStyle3(String text, String text1) {
        return new AccountTopUiBean(UiType.TOP_UI_STYLE_3, text, text1);
    }

    /**
     * Style 4 is the only style that fills textSize, typeface and color; the others leave them at
     * zero or null.
     */
    public static AccountTopUiBean getStyle4(String text, int textSize, String typeface, int color) {
        return new AccountTopUiBean(UiType.TOP_UI_STYLE_4, text, textSize, typeface, color);
    }

    public static AccountTopUiBean getStyle5(int progressAmount) {
        return new AccountTopUiBean(UiType.TOP_UI_STYLE_5, progressAmount);
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the varargs array, so adding or removing
     * buttons through getTopUiButtonBeen throws UnsupportedOperationException. Calling this with
     * no arguments gives an empty list.
     */
    public static AccountTopUiBean getStyle6(TopUiButtonBean... topUiButtons) {
        return new AccountTopUiBean(UiType.TOP_UI_STYLE_6, Arrays.asList(topUiButtons));
    }


    public static AccountTopUiBean getStyle7(String text, String text1) {
        return new AccountTopUiBean(UiType.TOP_UI_STYLE_7, text, text1);
    }

    public static AccountTopUiBean getStyle8(String text, String text1) {
        return new AccountTopUiBean(UiType.TOP_UI_STYLE_8, text, text1);
    }

    public static AccountTopUiBean getStyle9(String text, String text1) {
        return new AccountTopUiBean(UiType.TOP_UI_STYLE_9, text, text1);
    }

    //Style 1
    public AccountTopUiBean(UiType filterType, String text) {
        this.uiType = filterType;
        this.text = text;
    }

    // Style 5
    public AccountTopUiBean(UiType filterType, int progressAmount) {
        this.uiType = filterType;
        this.progressAmount = progressAmount;
    }

    //Style 2, 3, 7, 8, 9
    public AccountTopUiBean(UiType filterType, String text, String text1) {
        this.uiType = filterType;
        this.text = text;
        this.text1 = text1;
    }

    //style 4 wajib mengisi apabila mau menggunakan style 4
    public AccountTopUiBean(UiType filterType, String text, int textSize, String typeface, int color) {
        this.uiType = filterType;
        this.text = text;
        this.textSize = textSize;
        this.typeface = typeface;
        this.color = color;
    }

    // Style 6
    public AccountTopUiBean(UiType filterType, List<TopUiButtonBean> topUiButtonBeen) {
        // Replaces the default empty list with the caller's list reference.
        this.uiType = filterType;
        this.topUiButtonBeen = topUiButtonBeen;
    }

    public AccountTopUiBean setToTransformAmount(boolean toTransformAmount) {
        this.toTransformAmount = toTransformAmount;
        return this;
    }

    public List<TopUiButtonBean> getTopUiButtonBeen() {
        return topUiButtonBeen;
    }

    public UiType getUiType() {
        return uiType;
    }

    public String getText() {
        return text;
    }

    public String getText1() {
        return text1;
    }

    public int getProgressAmount() {
        return progressAmount;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getTypeface() {
        return typeface;
    }

    public int getColor() {
        return color;
    }

    public boolean isToTransformAmount() {
        return toTransformAmount;
    }
}
