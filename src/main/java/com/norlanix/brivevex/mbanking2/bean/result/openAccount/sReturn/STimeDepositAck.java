/*
 * Holds the acknowledgement returned after a time deposit is placed, read by XStream from a SOAP
 * return element. It carries the reference and status, the amount and tenor, debit account
 * details, maturity, source-of-fund and purpose choices, customer contact data, a nested debit
 * account bean and error fields. Values are only read back through getters, with no setters and no
 * parsing, so every number and date stays the text the service sent.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.STimeDepositDebitAcc;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * No field carries its own alias, so XStream matches each child element to a field by the exact
 * field name. Renaming a field, for example purposeAcctOpeningCod, stops that element from being
 * read into it.
 */
@XStreamAlias("return")
public class STimeDepositAck extends SoapShareBaseBean {
    private static final long serialVersionUID = -2439059372281625626L;

    private String referenceNo;

    /**
     * Both status and statusCd are kept as sent. Nothing here derives one from the other or checks
     * that they agree.
     */
    private String status;

    private String statusCd;

    /**
     * The amount, like the balance, tenor and interest percentage below, is kept as a String.
     * Callers must parse these themselves and handle empty or malformed text.
     */
    private String amount;

    private String currency;

    private String debitAcctNo;

    private String depositAccountNo;

    private String debitAcctCcy;

    private String debitAcctBalance;

    private String debitAcctProduct;

    private String debitAcctLabel;

    private String tenor;

    private String transactionDate;

    private String dueDate;

    /**
     * Maturity, source of fund and purpose each arrive as a group of Name, Code, Label and WS
     * strings. Each group is read and returned as separate fields, not as one object.
     */
    private String maturityName;

    private String maturityCode;

    private String maturityLabel;

    private String maturityWS;

    private String interestPercentage;

    private String interestDate;

    private String sourceFundName;

    private String sourceFundCode;

    private String sourceFundLabel;

    private String sourceFundWS;

    private String purposeAcctOpeningName;

    private String purposeAcctOpeningCod;

    private String purposeAcctOpeningLabel;

    private String purposeAcctOpeningWS;

    private String custIDNumber;

    private String custEmail;

    private String custPhone;

    /**
     * This is the only structured child in the class. XStream fills it as an STimeDepositDebitAcc
     * from the matching nested element, and it stays null when that element is missing.
     */
    private STimeDepositDebitAcc obDebitAccountBean;

    /**
     * The error code and description are plain fields next to the success data. This class does
     * not decide whether a response failed; callers have to inspect these values.
     */
    private String errorCode;

    private String errorDesc;

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCd() {
        return statusCd;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDebitAcctNo() {
        return debitAcctNo;
    }

    public String getDepositAccountNo() {
        return depositAccountNo;
    }

    public String getDebitAcctCcy() {
        return debitAcctCcy;
    }

    public String getDebitAcctBalance() {
        return debitAcctBalance;
    }

    public String getDebitAcctProduct() {
        return debitAcctProduct;
    }

    public String getDebitAcctLabel() {
        return debitAcctLabel;
    }

    public String getTenor() {
        return tenor;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getMaturityName() {
        return maturityName;
    }

    public String getMaturityCode() {
        return maturityCode;
    }

    public String getMaturityLabel() {
        return maturityLabel;
    }

    public String getMaturityWS() {
        return maturityWS;
    }

    public String getInterestPercentage() {
        return interestPercentage;
    }

    public String getInterestDate() {
        return interestDate;
    }

    public String getSourceFundName() {
        return sourceFundName;
    }

    public String getSourceFundCode() {
        return sourceFundCode;
    }

    public String getSourceFundLabel() {
        return sourceFundLabel;
    }

    public String getSourceFundWS() {
        return sourceFundWS;
    }

    public String getPurposeAcctOpeningName() {
        return purposeAcctOpeningName;
    }

    public String getPurposeAcctOpeningCod() {
        return purposeAcctOpeningCod;
    }

    public String getPurposeAcctOpeningLabel() {
        return purposeAcctOpeningLabel;
    }

    public String getPurposeAcctOpeningWS() {
        return purposeAcctOpeningWS;
    }

    public String getCustIDNumber() {
        return custIDNumber;
    }

    public String getCustEmail() {
        return custEmail;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public String getDepositAccountProduct() {
        return depositAccountProduct;
    }

    /**
     * This field is declared after its getter, but Java allows that, and XStream still binds it by
     * its name depositAccountProduct.
     */
    private String depositAccountProduct;

    public STimeDepositDebitAcc getObDebitAccountBean() {
        return obDebitAccountBean;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
