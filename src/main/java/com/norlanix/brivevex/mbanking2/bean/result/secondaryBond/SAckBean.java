/*
 * Carries the acknowledgement of a bond order: the debit account details, the product, price and
 * face value, fees, tax, totals, a reference number and a status. Every value is held as a String
 * and is read only through getters. Nothing in this class assigns the fields, so each stays null
 * until the bean is filled from outside. No amount or date is parsed or formatted here.
 */
package com.norlanix.brivevex.mbanking2.bean.result.secondaryBond;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SAckBean extends SoapBaseBean {
    /**
     * Java serialization checks this value, so changing it stops previously serialized instances
     * from being read back.
     */
    private static final long serialVersionUID = 3206690762850427160L;

    /**
     * Amounts, rates and dates are kept as raw text, so a caller that computes with or compares
     * them must parse them first; a missing value comes back as null rather than zero.
     */
    private String accInterest;
    private String actionDate;
    private String debitAccountCcy;
    private String debitAccountName;
    private String debitAccountNo;
    private String debitAccountProdDesc;
    private String faceValue;
    private String price;
    private String productName;
    private String refNo;
    private String safeKeepingFee;
    private String settlementDate;
    private String status;
    private String statusDesc;
    private String tax;
    private String totalAmount;
    private String trxCcy;
    private String trxFee;
    private String trxValue;
    private String ytm;

    public String getAccInterest() {
        return accInterest;
    }

    public String getActionDate() {
        return actionDate;
    }

    public String getDebitAccountCcy() {
        return debitAccountCcy;
    }

    public String getDebitAccountName() {
        return debitAccountName;
    }

    public String getDebitAccountNo() {
        return debitAccountNo;
    }

    public String getDebitAccountProdDesc() {
        return debitAccountProdDesc;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getSafeKeepingFee() {
        return safeKeepingFee;
    }

    public String getSettlementDate() {
        return settlementDate;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getTax() {
        return tax;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTrxCcy() {
        return trxCcy;
    }

    public String getTrxFee() {
        return trxFee;
    }

    public String getTrxValue() {
        return trxValue;
    }

    public String getYtm() {
        return ytm;
    }
}
