/*
 * Groups an operation code, an object string, a ResponseValue status block and a list of VDCCard
 * entries. All four start null and are filled only through their setters.
 */
package com.tormero.onevcn_android.model;

import java.util.ArrayList;

public class CardDetailsResponseData {

    String operationCode;
    String object;
    ResponseValue responseValue;
    /**
     * Typed as ArrayList rather than List, so the setter accepts only that concrete class and the
     * getter returns the stored list itself.
     */
    ArrayList<VDCCard> details;

    public String getOperationCode() {
        return operationCode;
    }

    public void setOperationCode(String operationCode) {
        this.operationCode = operationCode;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public ResponseValue getResponseValue() {
        return responseValue;
    }

    public void setResponseValue(ResponseValue responseValue) {
        this.responseValue = responseValue;
    }

    public ArrayList<VDCCard> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<VDCCard> details) {
        this.details = details;
    }

}
