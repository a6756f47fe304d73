/*
 * Describes one account entry in the quick-transfer account list, the item type that
 * SQRQuickPayGetAccountList gathers from its implicit list. The fields are package-private and
 * have no setters, so values come from XStream reflection or from code in the same package. Most
 * fields are strings, so balances and flags such as islamic or isDefaultAccount remain raw text.
 */
package com.norlanix.brivevex.mbanking2.bean.result.quickTransfer;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SListAccount extends SoapBaseBean {

    String accountId;
    String accountNumber;
    String accountUUID;
    String cif;
    String currencyCode;
    String debitBranchCode;
    String availableBalance;
    String islamic;
    String mcBit;
    String isDefaultAccount;
    String cpan;
    String cpanType;
    String accountType;
    String productCode;
    String productName;
    String groupType;
    String groupNumber;
    /**
     * The only typed flag in this entry: unlike the string fields, it defaults to false rather
     * than null when the reply omits it.
     */
    boolean isQrImageExistFlag;

    public String getAccountId() {
        return accountId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountUUID() {
        return accountUUID;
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

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getIslamic() {
        return islamic;
    }

    public String getMcBit() {
        return mcBit;
    }

    public String getIsDefaultAccount() {
        return isDefaultAccount;
    }

    public String getCpan() {
        return cpan;
    }

    public String getCpanType() {
        return cpanType;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public boolean isQrImageExistFlag() {
        return isQrImageExistFlag;
    }

}
