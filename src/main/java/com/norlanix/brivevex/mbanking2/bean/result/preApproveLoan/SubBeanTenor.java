/*
 * Holds one key and value string pair, the shape SubBeanRates uses for its tenor field.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SubBeanTenor extends SoapBaseBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
