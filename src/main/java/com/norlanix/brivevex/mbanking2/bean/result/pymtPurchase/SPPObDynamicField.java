/*
 * Wraps a labelled group of dynamic fields, held as SMapPojo maps, plus a footer text.
 * getListDynamicField never returns null, while getDynamicFieldMap returns its field as stored.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SPPObDynamicField extends SoapBaseBean {
    private static final long serialVersionUID = -7271936459174298929L;
    private String label;
    private SMapPojo listDynamicField;
    private SMapPojo dynamicFieldMap;
    private String footer;

    public String getLabel() {
        return label;
    }

    public SMapPojo getListDynamicField() {
        // When the field is null, a fresh empty SMapPojo is returned on each call. Changes made to
        // that returned instance are not kept.
        return listDynamicField!=null ? listDynamicField: new SMapPojo();
    }

    public SMapPojo getDynamicFieldMap() {
        return dynamicFieldMap;
    }

    public String getFooter() {
        return footer;
    }
}
