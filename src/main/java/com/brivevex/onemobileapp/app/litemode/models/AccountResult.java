/*
 * Carries a single Account as the typed responseObject of a BaseResponse, stored and returned as
 * the same reference with no checks.
 */
package com.brivevex.onemobileapp.app.litemode.models;

import com.lib.ocbcnispcore.domain.Account;
import com.brivevex.onemobileapp.commons.models.BaseResponse;

public class AccountResult extends  BaseResponse{
    private Account responseObject;

    public Account getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(Account responseObject) {
        this.responseObject = responseObject;
    }
}
