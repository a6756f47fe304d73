/*
 * Represents a quick-pay account as embedded in the quick-pay inquiry, confirmation,
 * acknowledgement and get-account replies. Every field is a string, including permission-like ones
 * such as allowDisplay and allowTransactionFrom, so callers must compare the text themselves; the
 * bean holds no logic. Values are set by XStream reflection or by same-package code, since only
 * the getters are public.
 */
package com.norlanix.brivevex.mbanking2.bean.result.quickTransfer;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SObAccountBean extends SoapBaseBean {
    String accountId;
    String accountNumber;
    String accountType;
    String allowDisplay;
    String allowTransactionFrom;
    String allowTransactionTo;
    String availableBalance;
    String cif;
    String cpan;
    String cpanType;
    String currencyCode;
    String debitBranchCode;
    String isDefaultAccount;
    String islamic;
    String mach;

    public String getAccountId() {
        return accountId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAllowDisplay() {
        return allowDisplay;
    }

    public String getAllowTransactionFrom() {
        return allowTransactionFrom;
    }

    public String getAllowTransactionTo() {
        return allowTransactionTo;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getCif() {
        return cif;
    }

    public String getCpan() {
        return cpan;
    }

    public String getCpanType() {
        return cpanType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDebitBranchCode() {
        return debitBranchCode;
    }

    public String getIsDefaultAccount() {
        return isDefaultAccount;
    }

    public String getIslamic() {
        return islamic;
    }

    public String getMach() {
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

    public String getQrImage() {
        return qrImage;
    }

    public String getServiceChargePayer() {
        return serviceChargePayer;
    }

    public String getShareLimit() {
        return shareLimit;
    }

    /**
     * These fields are declared after the getters that return them, which Java permits because
     * field references resolve regardless of position. XStream maps each field by its name, so
     * renaming one changes which reply element fills it.
     */
    String mcBit;
    String productCode;
    String productName;
    String qrImage;
    String serviceChargePayer;
    String shareLimit;
}
