/*
 * Holds a label and its values as a header-value pair for the other UI beans. Each constructor
 * fills a different subset of fields and leaves the rest null or false. There are no setters, so
 * the getters return exactly what construction supplied.
 */
package com.norlanix.brivevex.mbanking2.bean.ui;

import java.io.Serializable;

/**
 * Header - value type
 *
 * */
public class StyleHeaderValue implements Serializable {
    private static final long serialVersionUID = -7376036771102047792L;
    private String header, value, subValue, currency, value1, subValue1,header1;
    /**
     * Only the first constructor sets isHeader. Only the three-argument boolean constructor sets
     * isShowColor, and only the seven-argument constructor sets isTwoFieldInARow.
     */
    private boolean isHeader, isShowColor, isTwoFieldInARow;

    public StyleHeaderValue(String header, boolean isHeader) {
        this.header = header;
        this.isHeader = isHeader;
    }

    public StyleHeaderValue(String header, String value) {
        this.header = header;
        this.value = value;
    }

    public StyleHeaderValue(String header, String value, boolean isShowColor) {
        this.header = header;
        this.value = value;
        this.isShowColor = isShowColor;
    }

    /**
     * The second and third strings go into value and subValue and currency stays null. In the
     * four-argument form, by contrast, the string after the header is the currency.
     */
    public StyleHeaderValue(String header, String valueRp, String valueUsd) {
        this.header = header;
        this.value = valueRp;
        this.subValue = valueUsd;
    }

    public StyleHeaderValue(String header, String currency, String valueRp, String valueUsd) {
        this.currency = currency;
        this.header = header;
        this.value = valueRp;
        this.subValue = valueUsd;
    }

    /**
     * header1, value1 and subValue1 describe a second field beside the first, and only this
     * constructor fills them.
     */
    public StyleHeaderValue(String header, String valueRp, String valueUsd, String header1 , String value1, String subValue1, boolean isTwoFieldInARow) {
        this.header = header;
        this.value = valueRp;
        this.subValue = valueUsd;
        this.header1 = header1;
        this.value1 = value1;
        this.subValue1 = subValue1;
        this.isTwoFieldInARow = isTwoFieldInARow;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public String getHeader() {
        return header;
    }
    public String getCurrency() {
        return currency;
    }

    public String getValue() {
        return value;
    }

    public String getSubValue() {
        return subValue;
    }

    public boolean isShowColor() {
        return isShowColor;
    }

    public boolean isTwoFieldInARow() {
        return isTwoFieldInARow;
    }

    public String getHeader1() {
        return header1;
    }

    public String getValue1() {
        return value1;
    }

    public String getSubValue1() {
        return subValue1;
    }
}
