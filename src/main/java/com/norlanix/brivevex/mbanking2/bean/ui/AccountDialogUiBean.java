/*
 * Holds the content for one account dialog layout chosen from nine styles. Every constructor is
 * private, so instances come only from the static getStyle1 to getStyle9 factories. Each factory
 * fixes the UiType and fills only the fields that style reads; the other fields stay at null or
 * zero. getUiType therefore tells which of the other getters carry data. setValueStyle can be
 * chained onto a factory result to attach value formatting and switch isValueStyled on.
 */
package com.norlanix.brivevex.mbanking2.bean.ui;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;

import java.util.ArrayList;

/**
 * Untuk memilih Ui type menentukan kelas ini dengan kata kunci getStyleX() mana yg klien ingin gunakan.
 */

public final class AccountDialogUiBean extends BaseBean {
    private static final long serialVersionUID = 7226805634595784507L;
    /**
     * Styles 6 and 7 set both texts, style 9 sets only text, and every other style leaves both
     * null.
     */
    private String text, text1;
    /**
     * Only style 4 sets these; every other style leaves both at zero.
     */
    private int drawable, drawable1;
    private UiType uiType;
    private StyleHeaderValue styleHeaderValue;
    /**
     * Only style 8 sets this, and it keeps the caller's list reference, so later changes to that
     * list show through getMapPojo.
     */
    private ArrayList<MapPojo> mapPojo;
    /**
     * valueColor, valueTextSize and valueTypeface stay at zero or null until setValueStyle is
     * called, and isValueStyled reports whether that call happened.
     */
    private int valueColor;
    private int valueTextSize;
    private String valueTypeface;
    private boolean isValueStyled = false;

    public enum UiType {
        DIALOG_UI_STYLE_1,
        DIALOG_UI_STYLE_2,
        DIALOG_UI_STYLE_3,
        DIALOG_UI_STYLE_4,
        DIALOG_UI_STYLE_5,
        DIALOG_UI_STYLE_6,
        DIALOG_UI_STYLE_7,
        DIALOG_UI_STYLE_8,
        DIALOG_UI_STYLE_9
    }

    /**
     * Styles 1, 3 and 5 share one constructor and differ only in the UiType they record.
     */
    public static AccountDialogUiBean getStyle1(StyleHeaderValue styleHeaderValue) {
        return new AccountDialogUiBean(UiType.DIALOG_UI_STYLE_1, styleHeaderValue);
    }

    /**
     * Style 2 carries no payload, so every content field keeps its default.
     */
    public static AccountDialogUiBean getStyle2() {
        return new AccountDialogUiBean(UiType.DIALOG_UI_STYLE_2);
    }

    public static AccountDialogUiBean getStyle3(StyleHeaderValue styleHeaderValue) {
        return new AccountDialogUiBean(UiType.DIALOG_UI_STYLE_3, styleHeaderValue);
    }

    public static AccountDialogUiBean getStyle4(int drawable, int drawable1) {
        return new AccountDialogUiBean(UiType.DIALOG_UI_STYLE_4, drawable, drawable1);
    }

    public static AccountDialogUiBean getStyle5(StyleHeaderValue styleHeaderValue) {
        return new AccountDialogUiBean(UiType.DIALOG_UI_STYLE_5, styleHeaderValue);
    }

    public static AccountDialogUiBean getStyle6(String text, String text1) {
        return new AccountDialogUiBean(UiType.DIALOG_UI_STYLE_6, text, text1);
    }

    public static AccountDialogUiBean getStyle7(String text, String text1) {
        return new AccountDialogUiBean(UiType.DIALOG_UI_STYLE_7, text, text1);
    }

    public static AccountDialogUiBean getStyle8(ArrayList<MapPojo> mapPojo) {
        return new AccountDialogUiBean(UiType.DIALOG_UI_STYLE_8, mapPojo);
    }

    public static AccountDialogUiBean getStyle9(String text) {
        return new AccountDialogUiBean(UiType.DIALOG_UI_STYLE_9, text);
    }

    // untuk style 4
    private AccountDialogUiBean(UiType uiType, int drawable, int drawable1) {
        this.uiType = uiType;
        this.drawable = drawable;
        this.drawable1 = drawable1;
    }

    // untuk style 1,3, 5 karena menggunakan key-value utk bacakaannya
    private AccountDialogUiBean(UiType uiType, StyleHeaderValue styleHeaderValue) {
        this.uiType = uiType;
        this.styleHeaderValue = styleHeaderValue;
    }

    // untuk jenis style 6,7
    private AccountDialogUiBean(UiType uiType, String text, String text1) {
        this.uiType = uiType;
        this.text = text;
        this.text1 = text1;
    }

    /**
     * Style 9 uses this constructor, which fills text and leaves text1 null, unlike the two-text
     * constructor used by styles 6 and 7.
     */
    private AccountDialogUiBean(UiType uiType, String text) {
        this.uiType = uiType;
        this.text = text;
    }

    private AccountDialogUiBean(UiType uiType, ArrayList<MapPojo> mapPojo) {
        this.uiType = uiType;
        this.mapPojo = mapPojo;
    }


    private AccountDialogUiBean(UiType uiType) {
        this.uiType = uiType;
    }

    /**
     * Returns this so it can be chained, for example getStyle1(h).setValueStyle(color, size,
     * face). The same three values are stored whatever the style.
     */
    public AccountDialogUiBean setValueStyle(int valueColor, int valueTextSize, String valueTypeface) {
        this.valueColor = valueColor;
        this.valueTextSize = valueTextSize;
        this.valueTypeface = valueTypeface;
        setValueStyled(true);
        return this;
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

    public StyleHeaderValue getStyleHeaderValue() {
        return styleHeaderValue;
    }

    public int getDrawable() {
        return drawable;
    }

    public int getDrawable1() {
        return drawable1;
    }

    public ArrayList<MapPojo> getMapPojo() {
        return mapPojo;
    }

    public int getValueColor() {
        return valueColor;
    }

    public int getValueTextSize() {
        return valueTextSize;
    }

    public String getValueTypeface() {
        return valueTypeface;
    }

    public boolean isValueStyled() {
        return isValueStyled;
    }

    /**
     * Setting this to false clears only the flag; the getters still return the earlier color, size
     * and typeface.
     */
    public void setValueStyled(boolean valueStyled) {
        isValueStyled = valueStyled;
    }
}
