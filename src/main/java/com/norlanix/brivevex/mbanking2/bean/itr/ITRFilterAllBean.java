/*
 * Row model for a combined filter list that mixes section headers with content rows. The private
 * constructors mean the static factories are the only way to build a row. newHeader gives a HEADER
 * row that carries only a label. Each other factory gives a CONTENT row whose filterGroupType
 * names which one of the four wrapped beans is set, with the other three left null. A reader
 * checks getContentType, then getFilterGroupType, then calls the matching getter.
 */
package com.norlanix.brivevex.mbanking2.bean.itr;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class ITRFilterAllBean extends BaseBean {

    private static final long serialVersionUID = -8259063765483753381L;

    private String displayValue;
    private ContentType contentType;

    private FilterGroupType filterGroupType;
    private ITRChooseAccBean itrChooseAccBean;
    private ITRSelectTimeRangeBean itrSelectTimeRangeBean;
    private ITRTransTypeBean itrTransTypeBean;
    private ITRTransRecordBean itrTransRecordBean;

    /**
     * A header row has a null filterGroupType and no wrapped bean, so only getDisplayValue is
     * meaningful on it.
     */
    public static ITRFilterAllBean newHeader(String displayValue) {
        return new ITRFilterAllBean(displayValue);
    }

    public static ITRFilterAllBean newChooseAcc(ITRChooseAccBean itrChooseAccBean){
        return new ITRFilterAllBean(FilterGroupType.CHOOSE_ACC, itrChooseAccBean,null, null, null);
    }

    public static ITRFilterAllBean newSelectTimeRange(ITRSelectTimeRangeBean itrSelectTimeRangeBean, boolean isDateRange){
        return new ITRFilterAllBean(FilterGroupType.SELECTED_RANGE, null, itrSelectTimeRangeBean, null, null);
    }

    public static ITRFilterAllBean newTransType(ITRTransTypeBean itrTransTypeBean){
        return new ITRFilterAllBean(FilterGroupType.TRANSACTION_TYPE, null, null, itrTransTypeBean, null);
    }

    public static ITRFilterAllBean newTransRecord(ITRTransRecordBean itrTransRecordBean){
        return new ITRFilterAllBean(FilterGroupType.TRANSACTION_RECORD, null, null, null, itrTransRecordBean);
    }

    /**
     * Each factory passes exactly one non-null bean, matching filterGroupType. displayValue stays
     * null for content rows, so their labels must come from the wrapped bean.
     */
    private ITRFilterAllBean(FilterGroupType filterGroupType, ITRChooseAccBean itrChooseAccBean,
                             ITRSelectTimeRangeBean itrSelectTimeRangeBean, ITRTransTypeBean itrTransTypeBean,
                             ITRTransRecordBean itrTransRecordBean){
        this.filterGroupType = filterGroupType;
        this.itrChooseAccBean = itrChooseAccBean;
        this.itrSelectTimeRangeBean = itrSelectTimeRangeBean;
        this.itrTransTypeBean = itrTransTypeBean;
        this.itrTransRecordBean = itrTransRecordBean;
        this.contentType = ContentType.CONTENT;
    }

    private ITRFilterAllBean(String displayValue){
        this.displayValue = displayValue;
        this.contentType = ContentType.HEADER;
    }

    public FilterGroupType getFilterGroupType() {
        return filterGroupType;
    }

    public ITRChooseAccBean getItrChooseAccBean() {
        return itrChooseAccBean;
    }

    public ITRSelectTimeRangeBean getItrSelectTimeRangeBean() {
        return itrSelectTimeRangeBean;
    }

    public ITRTransTypeBean getItrTransTypeBean() {
        return itrTransTypeBean;
    }

    public ITRTransRecordBean getItrTransRecordBean() {
        return itrTransRecordBean;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public ContentType getContentType() {
        return contentType;
    }

    /**
     * getValue gives a fixed int per kind, 0 for HEADER and 1 for CONTENT, that does not depend on
     * declaration order.
     */
    public enum ContentType{
        HEADER(0), CONTENT(1);
        private final int value;
        private ContentType(int value){
            this.value = value;
        }
        public int getValue(){
            return value;
        }
    }

    /**
     * Each constant pairs with one factory and one getter; for example CHOOSE_ACC goes with
     * newChooseAcc and getItrChooseAccBean.
     */
    public enum FilterGroupType {
        CHOOSE_ACC, SELECTED_RANGE, TRANSACTION_TYPE, TRANSACTION_RECORD
    }
}
