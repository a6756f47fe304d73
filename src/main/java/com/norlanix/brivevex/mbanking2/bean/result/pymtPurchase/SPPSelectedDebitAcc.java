/*
 * Holds one debit account from a SOAP result and gives its values to callers mostly unchanged. The
 * class has no setters or constructor, so the fields are filled from outside these methods and
 * every getter only reads them. Three getters reshape a value on read. The account number goes
 * through the account formatter, the balance goes through the amount formatter, and
 * getFormattedBalance joins the currency code with that formatted balance. As a result, the raw
 * number and balance never reach callers through this class.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.util.Formatter;

public class SPPSelectedDebitAcc extends SoapBaseBean {

    private static final long serialVersionUID = 7028658891188999824L;

    private String accountId;

    private String accountNumber;

    private String accountType;

    private String accountUUID;

    private boolean allowDisplay;

    private boolean allowTransactionFrom;

    private boolean allowTransactionTo;

    private String availableBalances;

    private String bankCode;

    private String cif;

    private String currencyCode;

    private String debitBranchCode;

    private String groupNumber;

    private String groupType;

    private boolean islamic;

    private String labelDebitAcc;

    private boolean mach;

    private String mcBit;

    private String productCode;

    private String productName;

    private boolean serviceChargePayer;

    private boolean shareLimit;
    private String formattedBalance;

    public String getAccountId() {
        return accountId;
    }

    /**
     * Formats with the saving-account rule for every record, without consulting accountType.
     */
    public String getAccountNumber() {
        return Formatter.Account.format(accountNumber, SAccountListing.AccountType.SAVING_ACCOUNT);
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccountUUID() {
        return accountUUID;
    }

    public boolean isAllowDisplay() {
        return allowDisplay;
    }

    public boolean isAllowTransactionFrom() {
        return allowTransactionFrom;
    }

    public boolean isAllowTransactionTo() {
        return allowTransactionTo;
    }

    /**
     * The raw string stays stored, and each call formats it again through SHFormatter.Amount.
     */
    public String getAvailableBalances() {
        return SHFormatter.Amount.format(availableBalances);
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getCif() {
        return cif;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDebitBranchCode() {
        return debitBranchCode;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public String getGroupType() {
        return groupType;
    }

    public boolean islamic() {
        return islamic;
    }

    public String getLabelDebitAcc() {
        return labelDebitAcc;
    }

    public boolean isMach() {
        return mach;
    }

    public String getMcBit() {
        return mcBit;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public boolean isServiceChargePayer() {
        return serviceChargePayer;
    }

    public boolean isShareLimit() {
        return shareLimit;
    }

    /**
     * Built on each call from the two getters, not from the formattedBalance field: currency code
     * X and formatted balance B give "X B", and a null currency code gives "null B" through string
     * concatenation.
     */
    public String getFormattedBalance() {
        return getCurrencyCode() + " " + getAvailableBalances();
    }
}
