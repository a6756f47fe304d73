/*
 * Holds one image record from a SOAP result: a document type, raw image bytes and an identifier;
 * getImageStr returns the stored array itself, so callers share it.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.updoc;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SImageInfoListPAL extends SoapBaseBean{

    private static final long serialVersionUID = -1377000887760173954L;

    private String imageDocType;
    private byte[] imageStr;
    private String uuid;

    public String getImageDocType() {
        return imageDocType;
    }

    public byte[] getImageStr() {
        return imageStr;
    }

    public String getUuid() {
        return uuid;
    }
}
