/*
 * One transaction type option that holds a list of its transaction record options. Alternatively
 * it is a select-all entry that starts selected with an empty list.
 */
package com.norlanix.brivevex.mbanking2.bean.itr;

import java.util.ArrayList;

public class ITRTransTypeBean extends BaseFilterBean {
    private static final long serialVersionUID = -5335652904442281545L;

    private ArrayList<ITRTransRecordBean> itrTransRecordBeans;
    private String displayValue;
    private boolean isSelectedAll;

    public ITRTransTypeBean(String displayValue) {
        itrTransRecordBeans = new ArrayList<>();
        this.displayValue = displayValue;
        isSelectedAll = true;
        isSelected = true;
    }

    /**
     * isSelectedAll is never set here, so it stays false. The passed list is stored by reference,
     * so changes made through getItrTransRecordBeans reach the caller's list and the reverse.
     */
    public ITRTransTypeBean(String displayValue, ArrayList<ITRTransRecordBean> itrTransRecordBeans, boolean isSelected) {
        this.itrTransRecordBeans = new ArrayList<>();
        this.displayValue = displayValue;
        this.itrTransRecordBeans = itrTransRecordBeans;
        setSelected(isSelected);
    }

    public boolean isSelectedAll() {
        return isSelectedAll;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public ArrayList<ITRTransRecordBean> getItrTransRecordBeans() {
        return itrTransRecordBeans;
    }
}
