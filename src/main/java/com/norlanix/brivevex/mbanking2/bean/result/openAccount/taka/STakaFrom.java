/*
 * Collects the details of one account-opening transaction: the debit account used, the redeem
 * account, goal and tenor, purpose and source of funds, reference number, status, transfer
 * outcome, and error code and text. It nests STakaDebitAccountDetails, STakaListInsurance and
 * STakaProd, any of which may be null, since nothing here creates them. Values are exposed through
 * getters only. The flat debit account fields sit beside the nested debit details and are returned
 * as stored rather than derived from it.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class STakaFrom extends SoapBaseBean {

    private static final long serialVersionUID = 525957250141296593L;
    private String accountOpeningTransactionId;
    private String custEmail;
    private STakaDebitAccountDetails debitAccountDetails;
    private String debitAcctBalance;
    private String debitAcctBranch, debitAcctCcy, debitAcctLabel, debitProductName;
    private String debitAcctMcBit;
    private String debitAcctNo, debitAcctType;
    private String goalDesc;
    private String goalTitle;
    private String goal_cd;
    /**
     * Holds raw text. The method isBungaPasti() below shares this name but returns the boolean
     * reading, and no getter returns the raw value.
     */
    private String isBungaPasti;
    private String isInsurance;
    private String label;
    private STakaListInsurance listInsurance;
    private String purposeAcctOpeningCode;
    private String purposeAcctOpeningName;
    private String referenceNo, sourceFundCode, sourceFundName, status, statusCd;
    private String takaAccountType;
    private STakaProd takaProd;
    private String tenor;
    private String tenorDesc;
    private String transferDate;
    private String transferStatusDesc;
    private String errorCode, errorDesc;
    /**
     * The redeem account fields mirror the debit account set of balance, branch, currency, mcBit,
     * number and type, and each is returned as stored.
     */
    private String redeemAcctBalance, redeemAcctBranch, redeemAcctCcy, redeemAcctMcBit, redeemAcctNo, redeemAcctType;

    public String getAccountOpeningTransactionId() {
        return accountOpeningTransactionId;
    }

    public String getCustEmail() {
        return custEmail;
    }

    public STakaDebitAccountDetails getDebitAccountDetails() {
        return debitAccountDetails;
    }

    public String getDebitAcctBalance() {
        return debitAcctBalance;
    }

    public String getDebitAcctBranch() {
        return debitAcctBranch;
    }

    public String getDebitAcctCcy() {
        return debitAcctCcy;
    }

    public String getDebitAcctLabel() {
        return debitAcctLabel;
    }

    public String getDebitProductName() {
        return debitProductName;
    }

    /**
     * Returns the raw mcBit text, unlike STakaDebitAccountDetails.isMcBit(), so callers that need
     * a boolean must apply the rule that empty or "N" means false themselves.
     */
    public String getDebitAcctMcBit() {
        return debitAcctMcBit;
    }

    public String getDebitAcctNo() {
        return debitAcctNo;
    }

    public String getDebitAcctType() {
        return debitAcctType;
    }

    public String getGoalDesc() {
        return goalDesc;
    }

    public String getGoalTitle() {
        return goalTitle;
    }

    /**
     * Reads from goal_cd; the other beans in this package use a field named goalCode instead.
     */
    public String getGoal_cd() {
        return goal_cd;
    }

    public boolean isBungaPasti() {
        // False for null, "" or "N" in any case, and true for any other text, such as "Y".
        return !TextUtils.isEmpty(isBungaPasti) && !isBungaPasti.equalsIgnoreCase("N");
    }

    public boolean isInsurance() {
        // Applies the same rule as isBungaPasti() to the raw insurance text.
        return !TextUtils.isEmpty(isInsurance) && !isInsurance.equalsIgnoreCase("N");
    }

    public String getLabel() {
        return label;
    }

    public STakaListInsurance getListInsurance() {
        return listInsurance;
    }

    public String getPurposeAcctOpeningCode() {
        return purposeAcctOpeningCode;
    }

    public String getPurposeAcctOpeningName() {
        return purposeAcctOpeningName;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getSourceFundCode() {
        return sourceFundCode;
    }

    public String getSourceFundName() {
        return sourceFundName;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCd() {
        return statusCd;
    }

    public String getTakaAccountType() {
        return takaAccountType;
    }

    public STakaProd getTakaProd() {
        return takaProd;
    }

    public String getTenor() {
        return tenor;
    }

    public String getTenorDesc() {
        return tenorDesc;
    }

    public String getTransferDate() {
        return transferDate;
    }

    public String getTransferStatusDesc() {
        return transferStatusDesc;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public String getRedeemAcctBalance() {
        return redeemAcctBalance;
    }

    public String getRedeemAcctBranch() {
        return redeemAcctBranch;
    }

    public String getRedeemAcctCcy() {
        return redeemAcctCcy;
    }

    public String getRedeemAcctMcBit() {
        return redeemAcctMcBit;
    }

    public String getRedeemAcctNo() {
        return redeemAcctNo;
    }

    public String getRedeemAcctType() {
        return redeemAcctType;
    }
}
