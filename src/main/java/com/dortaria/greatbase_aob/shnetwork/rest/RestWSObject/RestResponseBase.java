/*
 * Holds the fields shared by every REST reply: codes, messages, a session and a transaction id,
 * and a nested ObjHeaderBean. RestResponseUtil.getRespObject fills these fields through Gson for
 * this type and its subclasses. Each field starts as an empty string or a new header bean. A
 * getter therefore returns null only when a setter or the parsed JSON sets null.
 */
package com.dortaria.greatbase_aob.shnetwork.rest.RestWSObject;

import java.io.Serializable;

public class RestResponseBase implements Serializable {
    /******************************************************************************
     * Get set attributes
     ******************************************************************************/
    private static final long serialVersionUID = -2171920089233265443L;
    /**
     * Uses the same key that RestHandler reads from the raw JSON, so the handler and a parsed
     * object see one value.
     */
    private String responseCode = "";
    private String sessionID = "";
    private String responseMessage = "";
    private String tranxID = "";
    /**
     * Starts as a new bean, so getHeaderBean is not null even when the reply has no header object.
     */
    private ObjHeaderBean headerBean = new ObjHeaderBean();

    /**
     * Separate from responseCode and responseMessage; Gson fills each pair only from JSON keys
     * with exactly these names.
     */
    private String bdResponseCode = "";
    private String bdResponseMessage = "";

    public ObjHeaderBean getHeaderBean() {
        return headerBean;
    }

    public void setHeaderBean(ObjHeaderBean headerBean) {
        this.headerBean = headerBean;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getTranxID() {
        return tranxID;
    }

    public void setTranxID(String tranxID) {
        this.tranxID = tranxID;
    }

    public String getBdResponseCode() {
        return bdResponseCode;
    }

    public void setBdResponseCode(String bdResponseCode) {
        this.bdResponseCode = bdResponseCode;
    }

    public String getBdResponseMessage() {
        return bdResponseMessage;
    }

    public void setBdResponseMessage(String bdResponseMessage) {
        this.bdResponseMessage = bdResponseMessage;
    }
}
