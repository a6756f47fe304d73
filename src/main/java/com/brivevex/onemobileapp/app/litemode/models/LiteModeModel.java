package com.brivevex.onemobileapp.app.litemode.models;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Request of the lite mode services: default account, quick transfer confirmation and acknowledgement, transfer by link.
 */
public class LiteModeModel implements Serializable {
    private String channel;
    private String lang;
    private String operationCode;
    private String userCd;
    private String userName;
    private String userCIF;
    private String senderCif;
    private String senderUserId;
    private String accountNo;
    private String accountCcy;
    private String accountType;
    private String accountMCBit;
    private String branchCode;
    private String productCode;
    private String productName;
    private String beneAccountID;
    private String beneUserId;
    private String beneNickName;
    private BigDecimal amount;
    private String remark;
    private boolean saveBeneFlag;
    private FundTransferModel transactionData;
    private String responseOTP;
    private String transactionByLinkId;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setOperationCode(String operationCode) {
        this.operationCode = operationCode;
    }

    public void setUserCd(String userCd) {
        this.userCd = userCd;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserCIF(String userCIF) {
        this.userCIF = userCIF;
    }

    public void setSenderCif(String senderCif) {
        this.senderCif = senderCif;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAccountCcy(String accountCcy) {
        this.accountCcy = accountCcy;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAccountMCBit(String accountMCBit) {
        this.accountMCBit = accountMCBit;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setBeneAccountID(String beneAccountID) {
        this.beneAccountID = beneAccountID;
    }

    public void setBeneUserId(String beneUserId) {
        this.beneUserId = beneUserId;
    }

    public void setBeneNickName(String beneNickName) {
        this.beneNickName = beneNickName;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSaveBeneFlag(boolean saveBeneFlag) {
        this.saveBeneFlag = saveBeneFlag;
    }

    public void setTransactionData(FundTransferModel transactionData) {
        this.transactionData = transactionData;
    }

    public void setResponseOTP(String responseOTP) {
        this.responseOTP = responseOTP;
    }

    public void setTransactionByLinkId(String transactionByLinkId) {
        this.transactionByLinkId = transactionByLinkId;
    }
}
