/*
 * Holds one key/value text pair from a product list, and both getters return the stored values
 * unchanged.
 */
package com.norlanix.brivevex.mbanking2.bean.result.kpr;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SMapPojo extends SoapBaseBean {
    String key;
    String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
