/*
 * Holds a biller inquiry result read from the SOAP "return" element. It covers biller identity and
 * settings, the debit account including its bank code, the fee, the invoice currency, an online
 * session id and a map of amounts. It shares most of its biller and debit-account fields with
 * SPPTransaction but has no amount, limits, invoice figures or transaction ids. Every getter
 * returns its field unchanged and nothing is formatted here, so callers format amounts and fees
 * themselves.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPPInquiryFlowType3 extends SoapShareBaseBean {

    private static final long serialVersionUID = -7165429852637481763L;

    private String billerAutodebit;

    private String billerCd;

    private String billerCustId;

    private String billerFlowType;

    private String billerFuture;

    private String billerGroupCd;

    private String billerGroupName;

    private String billerId;

    private String billerInputAmountBit;

    private String billerName;

    private String billerSoaType;

    private String billerType;

    /**
     * SPPTransaction has no matching field, so this bank code has no counterpart there.
     */
    private String debitAccountBankCode;

    private String debitAccountBranch;

    private String debitAccountCcy;

    private String debitAccountMcBit;

    private String debitAccountName;

    private String debitAccountNo;

    private String debitAccountType;

    /**
     * Kept as the raw string, with no amount formatter applied on read.
     */
    private String fee;

    private String invoiceCcy;

    /**
     * Amounts are held as an SMapPojo, and getListAmount returns the same object.
     */
    private SMapPojo listAmount;

    /**
     * The session id comes with the inquiry, and SPPTransaction carries a field of the same name.
     */
    private String onlineSessionId;

    public String getBillerAutodebit() {
        return billerAutodebit;
    }

    public String getBillerCd() {
        return billerCd;
    }

    public String getBillerCustId() {
        return billerCustId;
    }

    public String getBillerFlowType() {
        return billerFlowType;
    }

    public String getBillerFuture() {
        return billerFuture;
    }

    public String getBillerGroupCd() {
        return billerGroupCd;
    }

    public String getBillerGroupName() {
        return billerGroupName;
    }

    public String getBillerId() {
        return billerId;
    }

    public String getBillerInputAmountBit() {
        return billerInputAmountBit;
    }

    public String getBillerName() {
        return billerName;
    }

    public String getBillerType() {
        return billerType;
    }

    public String getBillerSoaType() {
        return billerSoaType;
    }

    public String getDebitAccountBankCode() {
        return debitAccountBankCode;
    }

    public String getDebitAccountBranch() {
        return debitAccountBranch;
    }

    public String getDebitAccountCcy() {
        return debitAccountCcy;
    }

    public String getDebitAccountMcBit() {
        return debitAccountMcBit;
    }

    public String getDebitAccountName() {
        return debitAccountName;
    }

    public String getDebitAccountNo() {
        return debitAccountNo;
    }

    public String getDebitAccountType() {
        return debitAccountType;
    }

    public String getFee() {
        return fee;
    }

    public String getInvoiceCcy() {
        return invoiceCcy;
    }

    public String getOnlineSessionId() {
        return onlineSessionId;
    }

    public SMapPojo getListAmount() {
        return listAmount;
    }
}
