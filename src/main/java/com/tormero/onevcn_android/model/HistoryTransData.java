/*
 * Pairs a ResponseValue status block with a list of HistoryTransDetail rows. Both start null, so
 * check them before reading; the setter keeps the caller's list rather than a copy.
 */
package com.tormero.onevcn_android.model;

import java.util.List;

public class HistoryTransData {

    ResponseValue responseValue;
    List<HistoryTransDetail> details;

    public ResponseValue getResponseValue() {
        return responseValue;
    }

    public void setResponseValue(ResponseValue responseValue) {
        this.responseValue = responseValue;
    }

    public List<HistoryTransDetail> getDetails() {
        return details;
    }

    public void setDetails(List<HistoryTransDetail> details) {
        this.details = details;
    }
}
