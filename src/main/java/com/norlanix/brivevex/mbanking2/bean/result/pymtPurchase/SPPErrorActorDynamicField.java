/*
 * Holds one SMapPojo of dynamic fields attached to an error result; the field has no setter, so
 * nothing in this class assigns it.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SPPErrorActorDynamicField extends SoapBaseBean {

    private static final long serialVersionUID = -5745220335232435680L;

    private SMapPojo listDynamicField;

    public SMapPojo getListDynamicField() {
        return listDynamicField;
    }

}
