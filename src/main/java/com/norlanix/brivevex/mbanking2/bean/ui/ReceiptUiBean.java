/*
 * Describes one receipt entry in one of four styles: a header-value pair, a list of MapPojo
 * entries, a single text, or two icon resources. The static getStyle factories pair each UiType
 * with its payload, while the public constructors accept any combination. UiType carries a fixed
 * integer code that fromInteger maps back to a constant. setValueStyle adds optional value
 * formatting, which isValueStyled flags.
 */
package com.norlanix.brivevex.mbanking2.bean.ui;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;

import java.util.ArrayList;

public class ReceiptUiBean extends BaseBean {
    private static final long serialVersionUID = 2141789588869940826L;
    private UiType uiType;
    private String text;
    private int ivIcon, ivIcon1;
    private ArrayList<MapPojo> mapPojo;
    private StyleHeaderValue styleHeaderValue;
    private int valueColor;
    private int valueTextSize;
    private String valueTypeface;
    private boolean isValueStyled = false;

    public enum UiType {
        DETAIL_STYLE_1(0),
        DETAIL_STYLE_2(1),
        DETAIL_STYLE_3(2),
        DETAIL_STYLE_4(3);

        /**
         * Codes run from 0 to 3 in declaration order. Each constant states its code explicitly
         * rather than relying on ordinal().
         */
        private final int value;
        UiType(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }

        /**
         * This is the inverse of getValue: 2 gives DETAIL_STYLE_3, and any value outside 0 to 3,
         * such as -1 or 4, gives null. Callers must handle the null result.
         */
        public static UiType fromInteger(int x) {
            switch (x) {
                case 0:
                    return DETAIL_STYLE_1;
                case 1:
                    return DETAIL_STYLE_2;
                case 2:
                    return DETAIL_STYLE_3;
                case 3:
                    return DETAIL_STYLE_4;
            }
            return null;
        }

    }

    /**
     * Only style 4 uses ivIcon and ivIcon1; every other style leaves them at zero.
     */
    public ReceiptUiBean(UiType uiType, int ivIcon , int ivIcon1) {
        this.uiType = uiType;
        this.ivIcon = ivIcon;
        this.ivIcon1 = ivIcon1;
    }

    public ReceiptUiBean(UiType uiType, StyleHeaderValue styleHeaderValue) {
        this.uiType = uiType;
        this.styleHeaderValue = styleHeaderValue;
    }

    public ReceiptUiBean(UiType uiType, String text) {
        this.uiType = uiType;
        this.text = text;
    }


    public ReceiptUiBean(UiType uiType, ArrayList<MapPojo> mapPojo) {
        this.uiType = uiType;
        this.mapPojo = mapPojo;
    }

    public UiType getUiType() {
        return uiType;
    }

    public static ReceiptUiBean getStyle1(StyleHeaderValue styleHeaderValue) {
        return new ReceiptUiBean(UiType.DETAIL_STYLE_1, styleHeaderValue);
    }

    public static ReceiptUiBean getStyle2(ArrayList<MapPojo> mapPojo) {
        return new ReceiptUiBean(UiType.DETAIL_STYLE_2, mapPojo);
    }

    public static ReceiptUiBean getStyle3(String text) {
        return new ReceiptUiBean(UiType.DETAIL_STYLE_3, text);
    }

    public static ReceiptUiBean getStyle4(int ivIcon, int ivIcon1) {
        return new ReceiptUiBean(UiType.DETAIL_STYLE_4, ivIcon, ivIcon1);
    }




    /**
     * Returns this for chaining, for example getStyle1(h).setValueStyle(color, size, face). Until
     * this is called, the three value fields are zero or null and isValueStyled is false.
     */
    public ReceiptUiBean setValueStyle(int valueColor, int valueTextSize, String valueTypeface) {
        this.valueColor = valueColor;
        this.valueTextSize = valueTextSize;
        this.valueTypeface = valueTypeface;
        setValueStyled(true);
        return this;
    }

    public String getText() {
        return text;
    }

    public int getIvIcon() {
        return ivIcon;
    }

    public int getIvIcon1() {
        return ivIcon1;
    }

    public ArrayList<MapPojo> getMapPojo() {
        return mapPojo;
    }

    public StyleHeaderValue getStyleHeaderValue() {
        return styleHeaderValue;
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
     * Clearing the flag keeps the stored color, size and typeface, and the getters still return
     * them.
     */
    public void setValueStyled(boolean valueStyled) {
        isValueStyled = valueStyled;
    }
}
