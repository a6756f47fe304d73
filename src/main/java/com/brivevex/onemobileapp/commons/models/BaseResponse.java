package com.brivevex.onemobileapp.commons.models;

import java.io.Serializable;

/**
 * Envelope of the shell's REST replies: {errorCode, errorDesc, status, responseObject}. The
 * services add the parsed responseBody and the raw reply text (planResponse).
 */
public class BaseResponse implements Serializable {
    private String errorCode;
    private String errorDesc;
    private String status;
    private ResponseBody responseBody;
    private String planResponse;
    private int total;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ResponseBody getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }

    public String getPlanResponse() {
        return planResponse;
    }

    public void setPlanResponse(String planResponse) {
        this.planResponse = planResponse;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
