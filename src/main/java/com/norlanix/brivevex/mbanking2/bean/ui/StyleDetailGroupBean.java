/*
 * Describes one grouped detail item with a left header-value pair, an optional right pair and a
 * clickable flag, in one of three styles. The getGroupStyle factories choose the type and the
 * flag, while the public constructor accepts any combination. UiGroupType converts to and from
 * integer codes.
 */
package com.norlanix.brivevex.mbanking2.bean.ui;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class StyleDetailGroupBean  extends BaseBean {
    private static final long serialVersionUID = 6661339397616975842L;
    private UiGroupType uiGroupType;
    private StyleHeaderValue styleHeaderValueLeft;
    private StyleHeaderValue styleHeaderValueRight;
    private boolean isClickableItem;

    public enum UiGroupType {
        DETAIL_STYLE_1(1),
        DETAIL_STYLE_2(2),
        DETAIL_STYLE_3(3);

        /**
         * Codes start at 1, while ReceiptUiBean.UiType codes start at 0, so the two code sets
         * cannot be swapped for each other.
         */
        private final int value;
        UiGroupType(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }

        /**
         * Maps 1 to 3 back to a constant; 0, negative numbers and anything above 3 give null.
         */
        public static UiGroupType fromInteger(int x) {
            switch (x) {
                case 1:
                    return DETAIL_STYLE_1;
                case 2:
                    return DETAIL_STYLE_2;
                case 3:
                    return DETAIL_STYLE_3;
            }
            return null;
        }
    }

    /**
     * Ui style 1, clickable, left value only.
     */
    public static StyleDetailGroupBean getGroupStyle1(StyleHeaderValue styleHeaderValue) {
        // The right side is null here, so getStyleHeaderValueRight returns null for style 1.
        return new StyleDetailGroupBean(UiGroupType.DETAIL_STYLE_1, true, styleHeaderValue, null);
    }

    /**
     * Ui style 2, left and right values.
     */
    public static StyleDetailGroupBean getGroupStyle2(StyleHeaderValue left, StyleHeaderValue Right) {
        return new StyleDetailGroupBean(UiGroupType.DETAIL_STYLE_2, false, left, Right);
    }

    /**
     * Ui style 3, left and right values.
     */
    public static StyleDetailGroupBean getGroupStyle3(StyleHeaderValue left, StyleHeaderValue Right) {
        return new StyleDetailGroupBean(UiGroupType.DETAIL_STYLE_3, false, left, Right);
    }



    public StyleDetailGroupBean(UiGroupType detailType, boolean isClickableItem, StyleHeaderValue left, StyleHeaderValue right) {
        this.uiGroupType = detailType;
        this.isClickableItem = isClickableItem;
        this.styleHeaderValueLeft = left;
        this.styleHeaderValueRight = right;
    }

    public UiGroupType getUiGroupType() {
        return uiGroupType;
    }

    public boolean isClickableItem() {
        return isClickableItem;
    }

    public StyleHeaderValue getStyleHeaderValueLeft() {
        return styleHeaderValueLeft;
    }

    public StyleHeaderValue getStyleHeaderValueRight() {
        return styleHeaderValueRight;
    }
    /**
     * Returns the left value, the same field that getStyleHeaderValueLeft returns.
     */
    public StyleHeaderValue getStyleHeaderValue() {
        return styleHeaderValueLeft;
    }
}
