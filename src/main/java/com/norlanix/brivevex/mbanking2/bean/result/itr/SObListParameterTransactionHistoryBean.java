/*
 * Describes one filter parameter for transaction history, with a code, a description and a nested
 * sub-parameter object, plus a selection flag.
 */
package com.norlanix.brivevex.mbanking2.bean.result.itr;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SObListParameterTransactionHistoryBean extends SoapBaseBean {

    private static final long serialVersionUID = 1075128907211879024L;

    private String paramCode;
    private String paramDesc;
    /**
     * Typed as the SMapPojo in the result package, which is a different class from the kpr
     * SMapPojo of the same name.
     */
    private SMapPojo parameterSub;
    /**
     * Defaults to false. It is the only field in these beans with a setter, so its value can
     * change after deserialization.
     */
    private boolean isSelected;

    public String getParamCode() {
        return paramCode;
    }

    public String getParamDesc() {
        return paramDesc;
    }

    public SMapPojo getParameterSub() {
        return parameterSub;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
