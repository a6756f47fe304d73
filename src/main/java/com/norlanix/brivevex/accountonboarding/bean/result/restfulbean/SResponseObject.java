/*
 * Plain Serializable pair of an error code and description, outside the SoapBaseBean hierarchy;
 * both are read-only and null until set by reflection.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.restfulbean;

import java.io.Serializable;

public class SResponseObject implements Serializable {

    private static final long serialVersionUID = 8452597022631209067L;

    private String errorCode;
    private String errorDesc;

    public String getErrorDesc() {
        return errorDesc;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
