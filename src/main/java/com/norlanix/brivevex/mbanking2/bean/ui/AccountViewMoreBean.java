/*
 * Holds the content for a view-more block in one of three styles. Both constructors are private,
 * so instances come only from the static getStyle factories. Styles 1 and 3 carry a single text
 * and style 2 carries a list of header-value pairs. A margin can be chained on afterwards.
 */
package com.norlanix.brivevex.mbanking2.bean.ui;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.component.style.GMargin;

import java.util.Arrays;
import java.util.List;

/**
 * Untuk memilih Ui type menentukan kelas ini dengan kata kunci getStyleX() mana yg klien ingin gunakan.
 */
public final class AccountViewMoreBean extends BaseBean {
    private static final long serialVersionUID = 8330642530492394272L;
    /**
     * Null unless the bean was built with style 2; text is likewise null for style 2.
     */
    private List<StyleHeaderValue> headerValue;
    private UiType uiType;
    private String text;
    private GMargin margin;

    public enum UiType {
        VIEW_MORE_STYLE_1,
        VIEW_MORE_STYLE_2,
        VIEW_MORE_STYLE_3
    }

    public static AccountViewMoreBean getStyle1(String text) {
        return new AccountViewMoreBean(UiType.VIEW_MORE_STYLE_1, text);
    }

    public static AccountViewMoreBean getStyle2(StyleHeaderValue... styleHeaderValues) {
        return new AccountViewMoreBean(UiType.VIEW_MORE_STYLE_2, styleHeaderValues);
    }

    public static AccountViewMoreBean getStyle3(String text) {
        return new AccountViewMoreBean(UiType.VIEW_MORE_STYLE_3, text);
    }

    private AccountViewMoreBean(UiType uiType, String text) {
        this.uiType = uiType;
        this.text = text;
    }

    /**
     * Arrays.asList wraps the varargs array in a fixed-size list, so the list from getHeaderValue
     * cannot grow or shrink. With no arguments the list is empty.
     */
    private AccountViewMoreBean(UiType viewMoreStyle2, StyleHeaderValue... styleHeaderValues) {
        this.uiType = viewMoreStyle2;
        headerValue = Arrays.asList(styleHeaderValues);
    }

    public UiType getUiType() {
        return uiType;
    }

    public String getText() {
        return text;
    }

    public List<StyleHeaderValue> getHeaderValue() {
        return headerValue;
    }

    public GMargin getMargin() {
        return margin;
    }

    public AccountViewMoreBean setMargin(GMargin margin) {
        this.margin = margin;
        return this;
    }

}
