/*
 * Pairs a label with an SMapPojo of dynamic fields. Unlike SPPObDynamicField, getListDynamicField
 * here has no empty fallback and can return null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SPPObDynamicFieldBean extends SoapBaseBean {
    private String label;
    private SMapPojo listDynamicField;

    public String getLabel() {
        return label;
    }

    public SMapPojo getListDynamicField() { return listDynamicField; }
}
