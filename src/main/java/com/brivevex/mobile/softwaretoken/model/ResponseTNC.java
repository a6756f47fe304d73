package com.brivevex.mobile.softwaretoken.model;

/**
 * The terms and conditions service's reply: error code ("000000" is success), its description and
 * the terms as an HTML page.
 */
public class ResponseTNC {
    private String errorCode;
    private String errorDesc;
    private String responseObject;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public String getResponseObject() {
        return responseObject;
    }
}
