/*
 * Gathers the whole time-deposit form that STDConfirm and STDAcknowledge each carry. It covers the
 * amount, customer contact data, the debit account, the maturity, purpose and fund choices, token
 * flags and the nested advice. The class only stores and returns values. Nothing cross-checks the
 * nested DebitAccount against the flat debitAcct fields or validates any entry.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class TDForm extends SoapBaseBean {

    /**
     * The fixed serialVersionUID keeps serialized forms readable across builds. Changing it makes
     * instances serialized with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 6476184638387993784L;
    private String amount;
    private String currency;
    private String custEmail;
    private String custIDNumber;
    private String custPhone;
    /**
     * The nested DebitAccount and the flat debitAcct fields below are filled independently. A
     * reply may set one, both or neither, so readers should not assume they match or that
     * debitAccount is non-null.
     */
    private DebitAccount debitAccount;
    private String debitAcctBalance;
    private String debitAcctCcy;
    private String debitAcctLabel;
    private String debitAcctNo;
    private String debitAcctProduct;
    private String depositAccountProduct;
    /**
     * These primitive booleans default to false when the reply leaves them unset, so an absent
     * flag reads the same as an explicit false.
     */
    private boolean hardwareToken;
    private boolean haveHardToken;
    private boolean haveSoftToken;
    private String interestDate;
    private String interestPercentage;
    /**
     * Maturity, purpose and source of fund each arrive as four separate strings: Code, Label, Name
     * and WS. The class keeps no link between the four, so reading one does not resolve the
     * others.
     */
    private String maturityCode;
    private String maturityLabel;
    private String maturityName;
    private String maturityWS;
    private String productLabel;
    private String purposeAcctOpeningCode;
    private String purposeAcctOpeningLabel;
    private String purposeAcctOpeningName;
    private String purposeAcctOpeningWS;
    private String referenceNo;
    private String sourceFundCode;
    private String sourceFundLabel;
    private String sourceFundName;
    private String sourceFundWS;
    /**
     * tdAdvice stays null unless the reply includes the nested advice element.
     */
    private TDAdvice tdAdvice;
    private String tenor;
    private String transactionDate;
    /**
     * valid is text, not a boolean, so callers must compare its string value themselves.
     */
    private String valid;
    private String zakat;
    private String zakatFlag;

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustEmail() {
        return custEmail;
    }

    public String getCustIDNumber() {
        return custIDNumber;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public DebitAccount getDebitAccount() {
        return debitAccount;
    }

    public String getDebitAcctBalance() {
        return debitAcctBalance;
    }

    public String getDebitAcctCcy() {
        return debitAcctCcy;
    }

    public String getDebitAcctLabel() {
        return debitAcctLabel;
    }

    public String getDebitAcctNo() {
        return debitAcctNo;
    }

    public String getDebitAcctProduct() {
        return debitAcctProduct;
    }

    public String getDepositAccountProduct() {
        return depositAccountProduct;
    }

    public TDAdvice getTdAdvice() {
        return tdAdvice;
    }

    public boolean isHardwareToken() {
        return hardwareToken;
    }

    public boolean isHaveHardToken() {
        return haveHardToken;
    }

    public boolean isHaveSoftToken() {
        return haveSoftToken;
    }

    public String getInterestDate() {
        return interestDate;
    }

    public String getInterestPercentage() {
        return interestPercentage;
    }

    public String getMaturityCode() {
        return maturityCode;
    }

    public String getMaturityLabel() {
        return maturityLabel;
    }

    public String getMaturityName() {
        return maturityName;
    }

    public String getMaturityWS() {
        return maturityWS;
    }

    public String getProductLabel() {
        return productLabel;
    }

    public String getPurposeAcctOpeningCode() {
        return purposeAcctOpeningCode;
    }

    public String getPurposeAcctOpeningLabel() {
        return purposeAcctOpeningLabel;
    }

    public String getPurposeAcctOpeningName() {
        return purposeAcctOpeningName;
    }

    public String getPurposeAcctOpeningWS() {
        return purposeAcctOpeningWS;
    }

    public String getSourceFundCode() {
        return sourceFundCode;
    }

    public String getSourceFundLabel() {
        return sourceFundLabel;
    }

    public String getSourceFundName() {
        return sourceFundName;
    }

    public String getSourceFundWS() {
        return sourceFundWS;
    }

    public String getTenor() {
        return tenor;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getValid() {
        return valid;
    }

    public String getZakat() {
        return zakat;
    }

    public String getZakatFlag() {
        return zakatFlag;
    }

    public String getReferenceNo() {
        return referenceNo;
    }
}
