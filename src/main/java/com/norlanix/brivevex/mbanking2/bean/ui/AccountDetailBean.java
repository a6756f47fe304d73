/*
 * Describes one display item whose UiType picks a layout, with only the fields that layout needs
 * filled in. Items are built through the static getStyleN factories, each of which forwards to an
 * overloaded constructor that sets uiType plus a fixed subset of fields and leaves every other
 * field at null, false or zero. The result-bean fields keep account, trust, history and filter
 * data attached to the item for the code that consumes it. After construction, a few setters
 * adjust texts, the left header, colour settings, the installment flag and the margin.
 */
package com.norlanix.brivevex.mbanking2.bean.ui;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.expandable.eag.EagPortfolioDetailsUiStyleBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountTraxHistory;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountHistoryList;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountUnitTrustDetail;
import com.norlanix.brivevex.mbanking2.bean.result.eagleeye.SEagListFilterDetails;
import com.norlanix.brivevex.mbanking2.component.style.GMargin;

import java.util.ArrayList;

public class AccountDetailBean extends BaseBean {

    private static final long serialVersionUID = 8330642530492394272L;
    /**
     * Decides which of the other fields are meaningful; each factory sets it together with its
     * matching subset of fields.
     */
    private UiType uiType;

    /**
     * Set only by the constructors that take it as their first argument, which getStyle15,
     * getStyle20 and getStyle21 use; null for every other factory.
     */
    private String uiId;

    /**
     * What each text means depends on the layout; for example, getStyle13 fills text, text1 and
     * text2, while getStyle1 fills only text.
     */
    private String text, text1, text2, text3, text4;

    /**
     * Set only through getStyle9, together with isCheck; it stays 0 for every other factory.
     */
    private int switcherId;

    /**
     * Each flag stays false unless the chosen factory passes it; getStyle6, for example, leaves
     * all four false.
     */
    private boolean isClickableItem, isCheck, isViewMore, isHideArrow;

    /**
     * The left header is used by most factories; the right one is set only by getStyle4.
     */
    private StyleHeaderValue styleHeaderValueLeft, styleHeaderValueRight;

    /**
     * Filled by getStyle18 or a public listGroup constructor, and read back through
     * getStyleDetialGroup.
     */
    private ArrayList<StyleDetailGroupBean> listGroup;

    private SAccountTraxHistory sAccountTraxHistory; // Type 2 and Type 8

    private SAccountUnitTrustDetail sAccountUnitTrustDetail;  // Type 11

    private SAccountHistoryList sAccountHistoryList;   // Type 12

    /**
     * Among the factories, only getStyle5 sets this.
     */
    private SAccountListing sAccountListing;
    /**
     * Set by getStyle18 and getStyle19.
     */
    private SEagListFilterDetails sEagListFilterDetails;
    /**
     * Among the factories, only getStyle19 sets this.
     */
    private EagPortfolioDetailsUiStyleBean eagPortfolioDetailsUiStyleBean;

    /**
     * No constructor sets this, so it is null until setMargin is called.
     */
    private GMargin margin;

    /**
     * Set by both getStyle2 overloads, and later by setShowTextColor.
     */
    private boolean isShowTextColor;
    /**
     * Only the longer getStyle2 overload and setBottomTextColor assign this, so it is 0 otherwise.
     */
    private int bottomTextColor;

    /**
     * No constructor sets this, so every factory leaves it false until setAbleToInstallment is
     * called.
     */
    private boolean isAbleToInstallment;


    /**
     * Values are numbered 0 to 18 in declaration order, so each value equals its ordinal. With no
     * DETAIL_STYLE_12, the value from DETAIL_STYLE_13 onward is two less than the number in the
     * name: DETAIL_STYLE_13 is 11.
     */
    public enum UiType {
        DETAIL_STYLE_1(0),
        DETAIL_STYLE_2(1),
        DETAIL_STYLE_3(2),
        DETAIL_STYLE_4(3),
        DETAIL_STYLE_5(4),
        DETAIL_STYLE_6(5),
        DETAIL_STYLE_7(6),
        DETAIL_STYLE_8(7),
        DETAIL_STYLE_9(8),
        DETAIL_STYLE_10(9),
        DETAIL_STYLE_11(10),
        DETAIL_STYLE_13(11),
        DETAIL_STYLE_14(12),
        DETAIL_STYLE_15(13),
        DETAIL_STYLE_16(14),
        DETAIL_STYLE_17(15),
        DETAIL_STYLE_18(16),
        DETAIL_STYLE_19(17),
        DETAIL_STYLE_20(18);
        private final int value;

        UiType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Reverses getValue for 0 to 18; for example, fromInteger(11) returns DETAIL_STYLE_13,
         * whose getValue is 11 again. Adding a constant means adding a case here too, or its value
         * will map to null.
         */
        public static UiType fromInteger(int value) {
            switch (value) {
                case 0:
                    return UiType.DETAIL_STYLE_1;
                case 1:
                    return UiType.DETAIL_STYLE_2;
                case 2:
                    return UiType.DETAIL_STYLE_3;
                case 3:
                    return UiType.DETAIL_STYLE_4;
                case 4:
                    return UiType.DETAIL_STYLE_5;
                case 5:
                    return UiType.DETAIL_STYLE_6;
                case 6:
                    return UiType.DETAIL_STYLE_7;
                case 7:
                    return UiType.DETAIL_STYLE_8;
                case 8:
                    return UiType.DETAIL_STYLE_9;
                case 9:
                    return UiType.DETAIL_STYLE_10;
                case 10:
                    return UiType.DETAIL_STYLE_11;
                case 11:
                    return UiType.DETAIL_STYLE_13;
                case 12:
                    return UiType.DETAIL_STYLE_14;
                case 13:
                    return UiType.DETAIL_STYLE_15;
                case 14:
                    return UiType.DETAIL_STYLE_16;
                case 15:
                    return UiType.DETAIL_STYLE_17;
                case 16:
                    return UiType.DETAIL_STYLE_18;
                case 17:
                    return UiType.DETAIL_STYLE_19;
                case 18:
                    return UiType.DETAIL_STYLE_20;
            }
            // Reached for any input outside 0 to 18, such as -1 or 19; dereferencing the result
            // without a check throws NullPointerException.
            return null;
        }
    }

    /**
     * Sets only uiType and text; every flag stays false and every payload stays null.
     */
    public static AccountDetailBean getStyle1(String text) {
        return new AccountDetailBean(UiType.DETAIL_STYLE_1, text);
    }

    /**
     * Leaves bottomTextColor at 0. The last argument is a boolean, so this call resolves to the
     * public constructor with isShowTextColor, not the private one ending in text1.
     */
    public static AccountDetailBean getStyle2(boolean isClickableItem, SAccountTraxHistory sAccountTraxHistory,
                                              StyleHeaderValue styleHeaderValueLeft, String text, boolean isShowTextColor) {
        return new AccountDetailBean(UiType.DETAIL_STYLE_2, isClickableItem, sAccountTraxHistory, styleHeaderValueLeft, text, isShowTextColor);
    }

    /**
     * Same as the shorter overload, but it also stores bottomTextColor.
     */
    public static AccountDetailBean getStyle2(boolean isClickableItem, SAccountTraxHistory sAccountTraxHistory,
                                              StyleHeaderValue styleHeaderValueLeft, String text, boolean isShowTextColor, int bottomTextColor) {
        return new AccountDetailBean(UiType.DETAIL_STYLE_2, isClickableItem, sAccountTraxHistory, styleHeaderValueLeft, text, isShowTextColor, bottomTextColor);
    }

    /**
     * getStyle3, getStyle10, getStyle14 and getStyle17 all share the uiType-plus-left-header
     * constructor and differ only in the UiType they pass.
     */
    public static AccountDetailBean getStyle3(StyleHeaderValue styleHeaderValueLeft) {
        return new AccountDetailBean(UiType.DETAIL_STYLE_3, styleHeaderValueLeft);
    }

    /**
     * The only factory that fills styleHeaderValueRight.
     */
    public static AccountDetailBean getStyle4(StyleHeaderValue styleHeaderValueLeft,
                                              StyleHeaderValue styleHeaderValueRight) {
        return new AccountDetailBean(UiType.DETAIL_STYLE_4, styleHeaderValueLeft, styleHeaderValueRight);
    }

    /**
     * The only factory that attaches an SAccountListing, along with two texts and the clickable
     * flag.
     */
    public static AccountDetailBean getStyle5(boolean isClickableItem, String text, String text1,
                                              SAccountListing sAccountListing) {
        return new AccountDetailBean(UiType.DETAIL_STYLE_5, isClickableItem, text, text1, sAccountListing);
    }

    /**
     * Sets only uiType, as getStyle16 also does; everything else keeps its default.
     */
    public static AccountDetailBean getStyle6() {
        return new AccountDetailBean(UiType.DETAIL_STYLE_6);
    }

    /**
     * Resolves to the constructor taking one String after the header, so text1 stays null.
     */
    public static AccountDetailBean getStyle7(StyleHeaderValue styleHeaderValueLeft, String text) {
        return new AccountDetailBean(UiType.DETAIL_STYLE_7, styleHeaderValueLeft, text);
    }

    /**
     * The last argument is a String, so this resolves to the private constructor that stores
     * text1; isShowTextColor stays false.
     */
    public static AccountDetailBean getStyle8(boolean isClickableItem, SAccountTraxHistory sAccountTraxHistory,
                                              StyleHeaderValue styleHeaderValueLeft, String text, String text1) {
        return new AccountDetailBean(UiType.DETAIL_STYLE_8, isClickableItem, sAccountTraxHistory, styleHeaderValueLeft, text, text1);
    }

    /**
     * The only factory that sets switcherId and isCheck.
     */
    public static AccountDetailBean getStyle9(StyleHeaderValue styleHeaderValueLeft, int switcherId, boolean isCheck) {
        return new AccountDetailBean(UiType.DETAIL_STYLE_9, styleHeaderValueLeft, switcherId, isCheck);
    }

    public static AccountDetailBean getStyle10(StyleHeaderValue styleHeaderValueLeft) {
        return new AccountDetailBean(UiType.DETAIL_STYLE_10, styleHeaderValueLeft);
    }

    /**
     * The declared type of the payload argument selects the constructor that stores
     * sAccountUnitTrustDetail; the other result-bean fields stay null.
     */
    public static AccountDetailBean getStyle11(boolean isClickableItem,
                                               SAccountUnitTrustDetail sAccountUnitTrustDetail, StyleHeaderValue styleHeaderValueLeft, String text, String text1) {
        return new AccountDetailBean(UiType.DETAIL_STYLE_11, isClickableItem, sAccountUnitTrustDetail, styleHeaderValueLeft, text, text1);
    }

    /**
     * The payload's declared type selects the overload that stores sAccountHistoryList, so only
     * getsAccountHistoryList returns it.
     */
    public static AccountDetailBean getStyle12(boolean isClickableItem,
                                               SAccountHistoryList sAccountHistoryList, StyleHeaderValue styleHeaderValueLeft, String text, String text1) {
        return new AccountDetailBean(UiType.DETAIL_STYLE_11, isClickableItem, sAccountHistoryList, styleHeaderValueLeft, text, text1);
    }

    /**
     * Fills all three texts; no header or payload is set.
     */
    public static AccountDetailBean getStyle13(String text, String text1, String text2) {
        return new AccountDetailBean(UiType.DETAIL_STYLE_13, text, text1, text2);
    }

    public static AccountDetailBean getStyle14(StyleHeaderValue styleHeaderValueLeft) {
        return new AccountDetailBean(UiType.DETAIL_STYLE_14, styleHeaderValueLeft);
    }

    /**
     * Leaves isHideArrow false; getStyle21 is the variant that sets it.
     */
    public static AccountDetailBean getStyle15(String uiId, boolean isClickableItem, StyleHeaderValue styleHeaderValueLeft) {
        return new AccountDetailBean(uiId, UiType.DETAIL_STYLE_15, isClickableItem, styleHeaderValueLeft);
    }

    public static AccountDetailBean getStyle16() {
        return new AccountDetailBean(UiType.DETAIL_STYLE_16);
    }

    public static AccountDetailBean getStyle17(StyleHeaderValue styleHeaderValueLeft) {
        return new AccountDetailBean(UiType.DETAIL_STYLE_17, styleHeaderValueLeft);
    }

    /**
     * Stores the group list through the constructor that also takes filter details.
     */
    public static AccountDetailBean getStyle18(ArrayList<StyleDetailGroupBean> listGroup, SEagListFilterDetails sEagListFilterDetails) {
        return new AccountDetailBean(UiType.DETAIL_STYLE_18, listGroup, sEagListFilterDetails);
    }

    public static AccountDetailBean getStyle19(SEagListFilterDetails sEagListFilterDetails, EagPortfolioDetailsUiStyleBean eagPortfolioDetailsUiStyleBean) {
        return new AccountDetailBean(UiType.DETAIL_STYLE_19, sEagListFilterDetails, eagPortfolioDetailsUiStyleBean);
    }

    public static AccountDetailBean getStyle20(String uiId, boolean isClickableItem, StyleHeaderValue styleHeaderValueLeft) {
        return new AccountDetailBean(uiId, UiType.DETAIL_STYLE_15, isClickableItem, styleHeaderValueLeft);
    }

    /**
     * isHideArrow comes before isClickableItem, and both are boolean, so swapped arguments still
     * compile and silently swap the two flags.
     */
    public static AccountDetailBean getStyle21(String uiId, boolean isHideArrow, boolean isClickableItem, StyleHeaderValue styleHeaderValueLeft) {
        return new AccountDetailBean(uiId, UiType.DETAIL_STYLE_15, isHideArrow, isClickableItem, styleHeaderValueLeft);
    }

    /**
     * The private constructors are reachable only through the factories, which keep uiType paired
     * with the fields each layout expects.
     */
    private AccountDetailBean(UiType uiType) {
        this.uiType = uiType;
    }

    private AccountDetailBean(UiType uiType, String text) {
        this.uiType = uiType;
        this.text = text;
    }

    private AccountDetailBean(UiType uiType, boolean isClickableItem, SAccountTraxHistory sAccountTraxHistory,
                              StyleHeaderValue styleHeaderValueLeft, String text, String text1) {
        this.uiType = uiType;
        this.isClickableItem = isClickableItem;
        this.sAccountTraxHistory = sAccountTraxHistory;
        this.styleHeaderValueLeft = styleHeaderValueLeft;
        this.text = text;
        this.text1 = text1;
    }

    private AccountDetailBean(UiType uiType, StyleHeaderValue styleHeaderValueLeft, String text,
                              String text1) {
        this.uiType = uiType;
        this.styleHeaderValueLeft = styleHeaderValueLeft;
        this.text = text;
        this.text1 = text1;
    }

    private AccountDetailBean(UiType uiType, StyleHeaderValue styleHeaderValueLeft) {
        this.uiType = uiType;
        this.styleHeaderValueLeft = styleHeaderValueLeft;
    }

    private AccountDetailBean(UiType uiType, StyleHeaderValue styleHeaderValueLeft, boolean isViewMore) {
        this.uiType = uiType;
        this.styleHeaderValueLeft = styleHeaderValueLeft;
        this.isViewMore = isViewMore;
    }

    private AccountDetailBean(UiType uiType, StyleHeaderValue styleHeaderValueLeft,
                              StyleHeaderValue styleHeaderValueRight) {
        this.uiType = uiType;
        this.styleHeaderValueLeft = styleHeaderValueLeft;
        this.styleHeaderValueRight = styleHeaderValueRight;
    }

    private AccountDetailBean(UiType uiType, boolean isClickableItem, String text,
                              String text1, SAccountListing sAccountListing) {
        this.uiType = uiType;
        this.isClickableItem = isClickableItem;
        this.text = text;
        this.text1 = text1;
        this.sAccountListing = sAccountListing;
    }

    private AccountDetailBean(String uiId, UiType uiType, boolean isClickableItem, String text,
                              String text1) {
        this.uiId = uiId;
        this.uiType = uiType;
        this.isClickableItem = isClickableItem;
        this.text = text;
        this.text1 = text1;
    }

    private AccountDetailBean(UiType uiType, StyleHeaderValue styleHeaderValueLeft, String text) {
        this.uiType = uiType;
        this.styleHeaderValueLeft = styleHeaderValueLeft;
        this.text = text;
    }

    private AccountDetailBean(UiType uiType, StyleHeaderValue styleHeaderValueLeft,
                              int switcherId, boolean isCheck) {
        this.uiType = uiType;
        this.styleHeaderValueLeft = styleHeaderValueLeft;
        this.switcherId = switcherId;
        this.isCheck = isCheck;
    }

    /**
     * The public constructors can be called directly, so such callers choose the UiType and field
     * combination themselves.
     */
    public AccountDetailBean(UiType uiType, boolean isClickableItem, SAccountTraxHistory sAccountTraxHistory,
                             StyleHeaderValue styleHeaderValueLeft, String text, boolean isShowTextColor) {
        this.uiType = uiType;
        this.isClickableItem = isClickableItem;
        this.sAccountTraxHistory = sAccountTraxHistory;
        this.styleHeaderValueLeft = styleHeaderValueLeft;
        this.text = text;
        this.isShowTextColor = isShowTextColor;
    }

    public AccountDetailBean(UiType uiType, boolean isClickableItem, SAccountTraxHistory sAccountTraxHistory,
                             StyleHeaderValue styleHeaderValueLeft, String text, boolean isShowTextColor, int bottomTextColor) {
        this.uiType = uiType;
        this.isClickableItem = isClickableItem;
        this.sAccountTraxHistory = sAccountTraxHistory;
        this.styleHeaderValueLeft = styleHeaderValueLeft;
        this.text = text;
        this.isShowTextColor = isShowTextColor;
        this.bottomTextColor = bottomTextColor;
    }

    public AccountDetailBean(UiType uiType, boolean isClickableItem,
                             SAccountUnitTrustDetail sAccountUnitTrustDetail, StyleHeaderValue styleHeaderValueLeft, String text, String text1) {
        this.uiType = uiType;
        this.isClickableItem = isClickableItem;
        this.sAccountUnitTrustDetail = sAccountUnitTrustDetail;
        this.styleHeaderValueLeft = styleHeaderValueLeft;
        this.text = text;
        this.text1 = text1;
    }

    public AccountDetailBean(UiType uiType, boolean isClickableItem,
                             SAccountHistoryList sAccountHistoryList, StyleHeaderValue styleHeaderValueLeft, String text, String text1) {
        this.uiType = uiType;
        this.isClickableItem = isClickableItem;
        this.sAccountHistoryList = sAccountHistoryList;
        this.styleHeaderValueLeft = styleHeaderValueLeft;
        this.text = text;
        this.text1 = text1;
    }


    public AccountDetailBean(UiType uiType, String text, String text1, String text2) {
        this.uiType = uiType;
        this.text = text;
        this.text1 = text1;
        this.text2 = text2;
    }

    /**
     * Shared by getStyle15 and getStyle20.
     */
    public AccountDetailBean(String uiId, UiType uiType, boolean isClickableItem, StyleHeaderValue styleHeaderValueLeft) {
        this.uiId = uiId;
        this.uiType = uiType;
        this.isClickableItem = isClickableItem;
        this.styleHeaderValueLeft = styleHeaderValueLeft;
    }

    public AccountDetailBean(String uiId, UiType uiType, boolean isHideArrow, boolean isClickableItem, StyleHeaderValue styleHeaderValueLeft) {
        this.uiId = uiId;
        this.uiType = uiType;
        this.isHideArrow = isHideArrow;
        this.isClickableItem = isClickableItem;
        this.styleHeaderValueLeft = styleHeaderValueLeft;
    }

    /**
     * Sets listGroup without filter details; no factory here uses it.
     */
    public AccountDetailBean(UiType uiType, ArrayList<StyleDetailGroupBean> listGroup) {
        this.uiType = uiType;
        this.listGroup = listGroup;
    }

    /**
     * Used by getStyle18.
     */
    public AccountDetailBean(UiType uiType, ArrayList<StyleDetailGroupBean> listGroup, SEagListFilterDetails sEagListFilterDetails) {
        this.uiType = uiType;
        this.listGroup = listGroup;
        this.sEagListFilterDetails = sEagListFilterDetails;
    }

    /**
     * Used by getStyle19.
     */
    public AccountDetailBean(UiType uiType, SEagListFilterDetails sEagListFilterDetails, EagPortfolioDetailsUiStyleBean eagPortfolioDetailsUiStyleBean) {
        this.uiType = uiType;
        this.sEagListFilterDetails = sEagListFilterDetails;
        this.eagPortfolioDetailsUiStyleBean = eagPortfolioDetailsUiStyleBean;
    }

    public UiType getUiType() {
        return uiType;
    }

    public String getUiId() {
        return uiId;
    }

    /**
     * Text setters change the item after construction, whatever layout it was built for.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getText() {
        return text;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }

    public String getText4() {
        return text4;
    }

    public int getSwitcherId() {
        return switcherId;
    }

    public StyleHeaderValue getStyleHeaderValueLeft() {
        return styleHeaderValueLeft;
    }

    /**
     * Replaces the header passed at construction; getStyle4 items keep their right header
     * unchanged.
     */
    public void setStyleHeaderValueLeft(StyleHeaderValue styleHeaderValueLeft) {
        this.styleHeaderValueLeft = styleHeaderValueLeft;
    }

    public StyleHeaderValue getStyleHeaderValueRight() {
        return styleHeaderValueRight;
    }

    public boolean isClickableItem() {
        return isClickableItem;
    }

    /**
     * Returns listGroup; it is null unless the item came from getStyle18 or a listGroup
     * constructor.
     */
    public ArrayList<StyleDetailGroupBean> getStyleDetialGroup() {
        return listGroup;
    }

    public SAccountTraxHistory getsAccountTraxHistory() {
        return sAccountTraxHistory;
    }

    public SAccountUnitTrustDetail getsAccountUnitTrustDetail() {
        return sAccountUnitTrustDetail;
    }

    public SAccountHistoryList getsAccountHistoryList() {
        return sAccountHistoryList;
    }

    public SAccountListing getsAccountListing() {
        return sAccountListing;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isHideArrow() {
        return isHideArrow;
    }

    public boolean isViewMore() {
        return isViewMore;
    }

    /**
     * Null until setMargin is called.
     */
    public GMargin getMargin() {
        return margin;
    }

    /**
     * Returns this so it can be chained onto a factory call, for example
     * getStyle1(text).setMargin(margin).
     */
    public AccountDetailBean setMargin(GMargin margin) {
        this.margin = margin;
        return this;
    }

    public boolean isShowTextColor() {
        return isShowTextColor;
    }

    public void setShowTextColor(boolean showTextColor) {
        isShowTextColor = showTextColor;
    }

    public SEagListFilterDetails getsEagListFilterDetails() {
        return sEagListFilterDetails;
    }

    public EagPortfolioDetailsUiStyleBean getEagPortfolioDetailsUiStyleBean() {
        return eagPortfolioDetailsUiStyleBean;
    }

    /**
     * Returns 0 unless the longer getStyle2 overload or setBottomTextColor assigned it.
     */
    public int getBottomTextColor() {
        return bottomTextColor;
    }

    public void setBottomTextColor(int bottomTextColor) {
        this.bottomTextColor = bottomTextColor;
    }

    public boolean isAbleToInstallment() {
        return isAbleToInstallment;
    }

    public void setAbleToInstallment(boolean ableToInstallment) {
        isAbleToInstallment = ableToInstallment;
    }
}
