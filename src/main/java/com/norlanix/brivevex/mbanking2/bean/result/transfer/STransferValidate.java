/*
 * Holds a transfer validation response: debit and beneficiary account details, balances, exchange
 * rate, routing flags and option lists for categories, resident status, intervals and currency
 * codes. Fields have no setters and are assigned from outside, then read through getters. Several
 * values that STransferResult keeps as booleans are Strings here, and the reverse, so the two
 * beans are not interchangeable. Most getters return raw values. getBeneAccountCcy trims on read,
 * and the two currency-list getters replace null with an empty list.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class STransferValidate extends SoapShareBaseBean {

    private static final long serialVersionUID = -7081557166920891260L;
    private String accountId;
    /**
     * Unlike STransferResult.getAmount, this amount is returned unformatted.
     */
    private String amount;
    private String amountCcy;
    private String beneAccountCcy;
    private boolean beneAccountMcBit;
    private String beneAccountName;
    private String beneAccountNo;
    private String beneAccountStatusCode;
    private String beneAccountType;
    /**
     * A String here, so a check must compare text rather than test a boolean as STransferResult
     * allows.
     */
    private String beneIsExisting;
    private String beneficiaryAvailableBalance;
    private String beneficiaryBalance;
    private String beneficiaryBankBranch;
    private String beneficiaryBankBranchCode;
    private String beneficiaryBankCode;
    private String beneficiaryBankName;
    private String beneficiaryHoldBalance;
    private String debitAccountBranch;
    private String debitAccountCcy;
    /**
     * Kept as a String, while beneAccountMcBit above is a boolean.
     */
    private String debitAccountMcBit;
    private String debitAccountNo;
    private String debitAccountType;
    private String debitCif;
    private String debitUserName;
    private String exchangeRate;
    private String exchangeRateCcy;
    private boolean isCrossCcy;
    private boolean isInterBank;
    private boolean isOnline;
    private boolean isOpenFlag;

    /**
     * Implicit collection: each currency code is a repeated child element with no enclosing list
     * element.
     */
    @XStreamImplicit
    private ArrayList<String> listBeneAccountCcyCode;

    /**
     * These SMapPojo fields have getters with no null substitute, unlike the two ArrayList fields.
     */
    private SMapPojo listBeneCategory;
    private SMapPojo listBeneResidentStatus;

    @XStreamImplicit
    private ArrayList<String> listCcyCode;
    private SMapPojo listInterval;
    private String productCode;
    private boolean registerFlag;
    private String transactionUUID;
    private String transferServiceCode;

    public String getAccountId() {
        return accountId;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountCcy() {
        return amountCcy;
    }

    public String getBeneAccountCcy() {
        // Trims and writes the result back into the field, so a value such as " USD " becomes
        // "USD" for this and every later read; null or empty values are returned untouched.
        if (!TextUtils.isEmpty(beneAccountCcy)) {
            beneAccountCcy = beneAccountCcy.trim();
        }
        return beneAccountCcy;
    }

    public String getBeneAccountNo() {
        return beneAccountNo;
    }

    public String getBeneIsExisting() {
        return beneIsExisting;
    }

    public String getBeneficiaryBankBranch() {
        return beneficiaryBankBranch;
    }

    public String getBeneficiaryBankBranchCode() {
        return beneficiaryBankBranchCode;
    }

    public String getBeneficiaryBankCode() {
        return beneficiaryBankCode;
    }

    public String getBeneficiaryBankName() {
        return beneficiaryBankName;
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

    public String getDebitAccountNo() {
        return debitAccountNo;
    }

    public String getDebitAccountType() {
        return debitAccountType;
    }

    public String getDebitCif() {
        return debitCif;
    }

    public String getDebitUserName() {
        return debitUserName;
    }

    public boolean isInterBank() {
        return isInterBank;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public boolean isOpenFlag() {
        return isOpenFlag;
    }

    public String getProductCode() {
        return productCode;
    }

    public boolean isRegisterFlag() {
        return registerFlag;
    }

    public String getTransactionUUID() {
        return transactionUUID;
    }

    public String getTransferServiceCode() {
        return transferServiceCode;
    }

    public SMapPojo getListBeneCategory() {
        return listBeneCategory;
    }

    public SMapPojo getListBeneResidentStatus() {
        return listBeneResidentStatus;
    }

    public SMapPojo getListInterval() {
        return listInterval;
    }

    public ArrayList<String> getListBeneAccountCcyCode() {
        // A missing list gives a fresh empty list on each call; items added to it are not stored.
        return listBeneAccountCcyCode == null ? new ArrayList<String>() : listBeneAccountCcyCode;
    }

    public ArrayList<String> getListCcyCode() {
        return listCcyCode == null ? new ArrayList<String>() : listCcyCode;
    }

    public boolean isBeneAccountMcBit() {
        return beneAccountMcBit;
    }

    public String getBeneAccountName() {
        return beneAccountName;
    }

    public String getBeneAccountStatusCode() {
        return beneAccountStatusCode;
    }

    public String getBeneAccountType() {
        return beneAccountType;
    }

    public String getBeneficiaryAvailableBalance() {
        return beneficiaryAvailableBalance;
    }

    public String getBeneficiaryBalance() {
        return beneficiaryBalance;
    }

    public String getBeneficiaryHoldBalance() {
        return beneficiaryHoldBalance;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public String getExchangeRateCcy() {
        return exchangeRateCcy;
    }

    public boolean isCrossCcy() {
        return isCrossCcy;
    }
}
