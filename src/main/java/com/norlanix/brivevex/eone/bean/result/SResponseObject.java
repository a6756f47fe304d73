/*
 * Read-only error description and error code, made Serializable directly rather than derived from
 * SoapBaseBean.
 */
package com.norlanix.brivevex.eone.bean.result;

import java.io.Serializable;

public class SResponseObject implements Serializable {

    private static final long serialVersionUID = 4629070557024967031L;

    private String errorDesc;

    private String errorCode;

    public String getErrorDesc() {
        return errorDesc;
    }

    public String getErrorCode() {
        return errorCode;
    }

}
