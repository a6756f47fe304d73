package com.brivevex.onemobileapp.app.GoCash.models;

import java.io.Serializable;

/**
 * Reply of a GoCash money sending: errCode "000" is success, result holds the passcode session.
 */
public class GoCashSubmitTransactionResult implements Serializable {
    private String errCode;
    private String errMsg;
    private GoCashSubmitResultReturnValue result;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public GoCashSubmitResultReturnValue getResult() {
        return result;
    }
}
