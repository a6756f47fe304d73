/*
 * Carries one MultipleAccount as the typed responseObject of a BaseResponse; the field stays null
 * until setResponseObject stores a value.
 */
package com.brivevex.onemobileapp.app.litemode.models;

import com.brivevex.onemobileapp.commons.models.BaseResponse;

public class AccountMultipleResult extends  BaseResponse {

    private MultipleAccount responseObject;

    public MultipleAccount getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(MultipleAccount responseObject) {
        this.responseObject = responseObject;
    }

}
