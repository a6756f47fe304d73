/*
 * Read-only result header for a function call: its name, a status, request and response times, and
 * an error code and description. All six fields are strings with getters only, and the class
 * implements Serializable directly instead of extending SoapBaseBean.
 */
package com.norlanix.brivevex.eone.bean.result;

import java.io.Serializable;

public class SResultHeader implements Serializable {

    private static final long serialVersionUID = 742993183045863134L;

    private String functionName;

    private String status;

    private String requestTime;

    private String responseTime;

    private String errorCode;

    private String errorDesc;

    public String getFunctionName() {
        return functionName;
    }

    public String getStatus() {
        return status;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

}
