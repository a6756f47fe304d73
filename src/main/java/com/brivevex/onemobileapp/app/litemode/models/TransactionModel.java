package com.brivevex.onemobileapp.app.litemode.models;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One transfer of a quick fund transfer's acknowledgement, with its recipient and the outcome of saving the recipient.
 */
public class TransactionModel implements Serializable {
    private String referenceNo;
    private Date transferDate;
    private String transferStatus;
    private BigDecimal amount;
    private String amountCcy;
    private String beneAccountNo;
    private String beneAccountName;
    private String beneAccountCcy;
    private String remark;
    private boolean saveBeneFlag;
    private String beneErrorCode;
    private String beneErrorDesc;

    public String getReferenceNo() {
        return referenceNo;
    }

    public Date getTransferDate() {
        return transferDate;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getAmountCcy() {
        return amountCcy;
    }

    public String getBeneAccountNo() {
        return beneAccountNo;
    }

    public String getBeneAccountName() {
        return beneAccountName;
    }

    public String getBeneAccountCcy() {
        return beneAccountCcy;
    }

    public String getRemark() {
        return remark;
    }

    public boolean getSaveBeneFlag() {
        return saveBeneFlag;
    }

    public String getBeneErrorCode() {
        return beneErrorCode;
    }

    public String getBeneErrorDesc() {
        return beneErrorDesc;
    }
}
