/*
 * Pairs a ResponseValue status block with a list of Detail3DS entries; both are null until set,
 * and the setters store the references given.
 */
package com.tormero.onevcn_android.model;

import java.util.List;

public class Data3DS {

    ResponseValue responseValue;
    List<Detail3DS> details;

    public ResponseValue getResponseValue() {
        return responseValue;
    }

    public void setResponseValue(ResponseValue responseValue) {
        this.responseValue = responseValue;
    }

    public List<Detail3DS> getDetails() {
        return details;
    }

    public void setDetails(List<Detail3DS> details) {
        this.details = details;
    }
}
