package com.brivevex.onemobileapp.app.GoCash.models;

import java.io.Serializable;

/**
 * Request of the GoCash (mobile cash) services: send money, its passcode, abort, history, accounts.
 */
public class GoCashReq implements Serializable {
    private String cif;
    private String userName;
    private String lang;
    private String channel;
    private String accountNo;
    private String amount;
    private String senderPhone;
    private String benePhone;
    private boolean sendSMS;
    private String otp;
    private String passCode;
    private String sessionId;
    private GoCashForm goCashForm;

    public void setCif(String cif) {
        this.cif = cif;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public void setBenePhone(String benePhone) {
        this.benePhone = benePhone;
    }

    public void setSendSMS(boolean sendSMS) {
        this.sendSMS = sendSMS;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setGoCashForm(GoCashForm goCashForm) {
        this.goCashForm = goCashForm;
    }
}
