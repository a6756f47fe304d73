/*
 * One image entry: a document type, the raw image bytes and a uuid, read through getters only.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.updoc;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SImageInfoList extends SoapBaseBean {

    private static final long serialVersionUID = 8911922941694029342L;
    private String imageDocType;
    private byte[] imageStr;
    private String uuid;

    public String getImageDocType() {
        return imageDocType;
    }
    /**
     * Returns the array itself, not a copy, so a caller that changes it changes this bean.
     */
    public byte[] getImageStr() {
        return imageStr;
    }
    public String getUuid() {
        return uuid;
    }
}
