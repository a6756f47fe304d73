package com.lib.ocbcnispcore.base;

/**
 * Common result status of the in-process services (Security, Url): errCode "000" means success.
 */
public class BaseServiceModel {
    private String errCode;
    private String errStatus;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrStatus() {
        return errStatus;
    }

    public void setErrStatus(String errStatus) {
        this.errStatus = errStatus;
    }
}
