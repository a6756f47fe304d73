package com.brivevex.onemobileapp.app.GoCash.models;

import java.io.Serializable;

public class GoCashAbortTransactionResult implements Serializable {
    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
