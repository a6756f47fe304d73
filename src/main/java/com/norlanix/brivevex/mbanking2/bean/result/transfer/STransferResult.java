/*
 * Holds the outcome of a transfer request as a read-only bean. It covers the debit account, the
 * beneficiary and its bank, amounts, status and error codes, recurrence settings and a map of
 * extra fields. No setters are declared, so every field is assigned from outside this class and
 * only read back through getters. Most getters return the stored value unchanged. The amount,
 * availableBalance and debitAccountNo getters instead pass the raw value through a formatter on
 * every call, so callers see only the display form of those three.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.util.Formatter;

public class STransferResult extends SoapBaseBean {

    /**
     * Java serialization rejects instances written under a different value, so changing this
     * breaks reading previously serialized objects.
     */
    private static final long serialVersionUID = 630296840191888912L;

    private String accountId;
    /**
     * Kept as the raw string; getAmount formats it on each read and never stores the formatted
     * text back.
     */
    private String amount;
    private String amountCcy;

    /**
     * Raw balance string, formatted only when getAvailableBalance is called.
     */
    private String availableBalance;

    private String beneAccountCcy;
    private String beneAccountName;
    private String beneAccountNo;
    private String beneAccountStatusCode;
    private String beneAccountStatusDesc;
    private String beneAccountType;
    private String beneBranchCityId;
    private String beneCategoryCode;

    // on the XML beneCategoryDesc (Not beneCategoryDescription)
    private String beneCategoryDesc;
    private String beneErrorCode;
    private String beneErrorDesc;

    /**
     * Primitive boolean, so it reads false unless set; the same-named field in STransferValidate
     * is a String.
     */
    private boolean beneIsExisting;
    private String beneName;
    private String beneNickName;
    private String beneResidentStatusCode;
    private String beneResidentStatusDesc;
    private String beneficiaryBankBranch;
    private String beneficiaryBankBranchCode;
    private String beneficiaryBankCode;
    private String beneficiaryBankName;
    private String createdBy;
    private String debitAccountBranch;
    private String debitAccountCcy;
    /**
     * A boolean here, while STransferValidate holds debitAccountMcBit as a String.
     */
    private boolean debitAccountMcBit;
    private String debitAccountNo;
    private String debitAccountType;
    private String debitBankCode;
    private String debitCif;
    private String debitUserName;
    private String errorCode;
    private String errorDesc;
    private String footer;
    private boolean futureDateFlag;
    private String interval;
    private String intervalDesc;
    private boolean isCrossCcy;
    private boolean isInterBank;
    private boolean isOnline;
    /**
     * Held as a String here, so getIsOpenFlag returns text, whereas STransferValidate keeps
     * isOpenFlag as a boolean.
     */
    private String isOpenFlag;
    /**
     * Returned as-is by its getter with no empty substitute, so callers must handle null
     * themselves.
     */
    private SMapPojo listDynamicField;
    private String paymentId;
    private String productCode;
    private String productName;
    private String recurErrorCode;
    private String recurTimes;
    private String recurrStartDate;
    private boolean recurringFlag;
    private String referenceNo;
    /**
     * A String here but a boolean in STransferValidate, so code shared between the two beans
     * cannot read it the same way.
     */
    private String registerFlag;
    private String remark;
    private String rtgsMemberCode;
    private String saveBeneFlag;
    private String source;
    private String timeCreated;
    private String transferDate;
    private String transferServiceCode;

    private String transferStatus;
    private String transferStatusDesc;
    private String version;

    /**
     * Return amount formatted for display.
     *
     * @return
     */
    public String getAmount() {
        // Formatting runs on every call; a null or malformed amount goes straight to the formatter
        // with no check in this class.
        return SHFormatter.Amount.format(amount);
    }

    public String getAmountCcy() {
        return amountCcy;
    }

    public String getBeneAccountCcy() {
        return beneAccountCcy;
    }

    public String getBeneAccountName() {
        return beneAccountName;
    }

    public String getBeneAccountNo() {
        return beneAccountNo;
    }

    public String getBeneBranchCityId() {
        return beneBranchCityId;
    }

    public String getBeneCategoryCode() {
        return beneCategoryCode;
    }

    public String getBeneCategoryDesc() {
        return beneCategoryDesc;
    }

    public boolean isBeneIsExisting() {
        return beneIsExisting;
    }

    public String getBeneName() {
        return beneName;
    }

    public String getBeneResidentStatusCode() {
        return beneResidentStatusCode;
    }

    public String getBeneResidentStatusDesc() {
        return beneResidentStatusDesc;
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

    public String getBeneAccountType() {
        return beneAccountType;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getDebitAccountBranch() {
        return debitAccountBranch;
    }

    public String getDebitAccountCcy() {
        return debitAccountCcy;
    }

    public boolean isDebitAccountMcBit() {
        return debitAccountMcBit;
    }

    public String getDebitAccountNo() {
        // Always formats with the savings-account type, whatever value debitAccountType holds.
        return Formatter.Account.format(debitAccountNo, SAccountListing.AccountType.SAVING_ACCOUNT);
    }

    public String getDebitAccountType() {
        return debitAccountType;
    }

    public String getDebitBankCode() {
        return debitBankCode;
    }

    public String getDebitCif() {
        return debitCif;
    }

    public String getDebitUserName() {
        return debitUserName;
    }

    public String getAvailableBalance() {
        return SHFormatter.Amount.format(availableBalance);
    }

    public boolean isFutureDateFlag() {
        return futureDateFlag;
    }

    public boolean isInterBank() {
        return isInterBank;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getRegisterFlag() {
        return registerFlag;
    }

    public String getRemark() {
        return remark;
    }

    public String getRtgsMemberCode() {
        return rtgsMemberCode;
    }

    public String getSaveBeneFlag() {
        return saveBeneFlag;
    }

    public String getSource() {
        return source;
    }

    public String getTimeCreated() {
        return timeCreated;
    }

    public String getTransferDate() {
        return transferDate;
    }

    public String getTransferServiceCode() {
        return transferServiceCode;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

    public String getTransferStatusDesc() {
        return transferStatusDesc;
    }

    public String getVersion() {
        return version;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getBeneficiaryBankBranch() {
        return beneficiaryBankBranch;
    }

    public String getIsOpenFlag() {
        return isOpenFlag;
    }

    public SMapPojo getListDynamicField() {
        return listDynamicField;
    }

    public String getBeneAccountStatusCode() {
        return beneAccountStatusCode;
    }

    public String getBeneAccountStatusDesc() {
        return beneAccountStatusDesc;
    }

    public String getBeneNickName() {
        return beneNickName;
    }

    public String getBeneErrorCode() {
        return beneErrorCode;
    }

    public String getBeneErrorDesc() {
        return beneErrorDesc;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public String getFooter() {
        return footer;
    }

    public boolean isRecurringFlag() {
        return recurringFlag;
    }

    public String getRecurTimes() {
        return recurTimes;
    }

    public String getRecurrStartDate() {
        return recurrStartDate;
    }

    public String getIntervalDesc() {
        return intervalDesc;
    }

    public String getRecurErrorCode() {
        return recurErrorCode;
    }

    public boolean isCrossCcy() {
        return isCrossCcy;
    }

    public String getInterval() {
        return interval;
    }
}
