/*
 * Carries one transfer's input and outcome between screens: the reference number, recipient and
 * account data, amount and currency, recurrence settings, TAC values, and a set of MapPojo
 * selections such as bank, purpose and frequency. Many String getters turn null into an empty
 * string, and several MapPojo getters hand back an empty MapPojo, so readers can skip null checks.
 * The remaining getters return the field as stored. The chosen bank and its per-service detail
 * list are set together through setBeneBank, and changeBeneBankKey later uses that list to replace
 * the bank key when the transfer service changes.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.activity.share.RecurringSettingsValueBean;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;

import java.util.ArrayList;

public class TransferResultBean extends BaseBean {

    private static final long serialVersionUID = 7804562625374893689L;
    private boolean saveBeneFlag;
    private boolean recurringFlag;
    private boolean isFavFlag;
    private boolean isNewRecipient;

    /**
     * Per-service bank details, filled only by setBeneBank; changeBeneBankKey scans this list and
     * does nothing while it is still null.
     */
    private ArrayList<SBankServiceDetail> detailList;
    /**
     * Starts at ADD, so any code reading getResultBeanMode sees ADD for a bean whose mode was
     * never set.
     */
    private ResultBeanMode resultBeanMode = ResultBeanMode.ADD;

    /**
     * Modes a result bean can be in; this class only stores the value and never branches on it.
     */
    public enum ResultBeanMode {FIRST_TIME_CREATE, ADD, EDIT, NORMAL}

    private String refNo;
    private String smsToken;
    private String remark;
    private String email;
    private String phone;
    private String alias;
    private String beneID;
    private String beneName;
    private String transferDate;
    private String tacId;
    private String tacCode;
    private String namaPenerima;
    private String selectedTransferType;
    private String selectedEndDate;
    private String recurrStartDate;
    private String recurTimes;
    private String transactionUUID;
    private String transferType;
    private String accCurrency;
    private String amount;
    private String accNo;
    /**
     * Primitive int, so it reads 0 until setFromAccSequenceId is called.
     */
    private int fromAccSequenceId;
    private String amountCcy;
    private String transferPurposeToBackend;

    private STransferAcc sTransferAcc;

    private RecurringSettingsValueBean recurValueBean;

    private MapPojo beneCategory;
    private MapPojo residentStatus;
    private MapPojo beneBank;
    private MapPojo transferPurpose;
    private MapPojo wni;
    private MapPojo penerima;
    private MapPojo frequency;
    private MapPojo transferService;

    public String getTransferPurposeToBackend() {
        return transferPurposeToBackend;
    }

    public void setTransferPurposeToBackend(String transferPurposeToBackend) {
        this.transferPurposeToBackend = transferPurposeToBackend;
    }

    public ResultBeanMode getResultBeanMode() {
        return resultBeanMode;
    }

    public void setResultBeanMode(ResultBeanMode resultBeanMode) {
        this.resultBeanMode = resultBeanMode;
    }

    public STransferAcc getsTransferAcc() {
        return sTransferAcc;
    }

    public void setsTransferAcc(STransferAcc sTransferAcc) {
        this.sTransferAcc = sTransferAcc;
    }

    /**
     * No-argument constructor that leaves every field at its default: resultBeanMode is ADD, the
     * flags are false and the references are null.
     */
    public TransferResultBean() {
    }

    /**
     * Trims the value and writes it back into the field, so the stored currency stays trimmed
     * after the first read. Null and empty values are returned untouched. For example, a stored
     * "abc " is returned as "abc" and kept that way.
     */
    public String getAccCurrency() {
        if (!TextUtils.isEmpty(accCurrency)) {
            accCurrency = accCurrency.trim();
        }
        return accCurrency;
    }

    public void setAccCurrency(String accCurrency) {
        this.accCurrency = accCurrency;
    }

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    /**
     * Returns "" for null, so this getter never hands a caller null; the other text getters
     * written the same way behave alike.
     */
    public String getAlias() {
        return alias == null ? "" : alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmountCcy() {
        return amountCcy == null ? "" : amountCcy;
    }

    public void setAmountCcy(String amountCcy) {
        this.amountCcy = amountCcy;
    }

    /**
     * Returns a new empty MapPojo when nothing was set, without storing it, so a key set on that
     * fallback is lost; call setBeneCategory to keep a value. getResidentStatus,
     * getTransferPurpose, getFrequency and getTransferService follow the same rule.
     */
    public MapPojo getBeneCategory() {
        return beneCategory == null ? new MapPojo() : beneCategory;
    }

    public void setBeneCategory(MapPojo beneCategory) {
        this.beneCategory = beneCategory;
    }

    /**
     * Unlike most text getters here, returns the field as stored, so the result can be null;
     * getBeneID, getTransferType and getSmsToken do the same.
     */
    public String getBeneName() {
        return beneName;
    }

    public void setBeneName(String beneName) {
        this.beneName = beneName;
    }

    public String getBeneID() {
        return beneID;
    }

    public void setBeneID(String beneID) {
        this.beneID = beneID;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isFavFlag() {
        return isFavFlag;
    }

    public void setFavFlag(boolean favFlag) {
        isFavFlag = favFlag;
    }

    public String getRecurTimes() {
        return recurTimes;
    }

    public void setRecurTimes(String recurTimes) {
        this.recurTimes = recurTimes;
    }

    public String getRecurrStartDate() {
        return recurrStartDate;
    }

    public void setRecurrStartDate(String recurrStartDate) {
        this.recurrStartDate = recurrStartDate;
    }

    public boolean isRecurringFlag() {
        return recurringFlag;
    }

    public void setRecurringFlag(boolean recurringFlag) {
        this.recurringFlag = recurringFlag;
    }

    public String getRefNo() {
        return refNo == null ? "" : refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public MapPojo getResidentStatus() {
        return residentStatus == null ? new MapPojo() : residentStatus;
    }

    public void setResidentStatus(MapPojo residentStatus) {
        this.residentStatus = residentStatus;
    }

    public boolean isSaveBeneFlag() {
        return saveBeneFlag;
    }

    public void setSaveBeneFlag(boolean saveBeneFlag) {
        this.saveBeneFlag = saveBeneFlag;
    }

    public String getTransactionUUID() {
        return transactionUUID == null ? "" : transactionUUID;
    }

    public void setTransactionUUID(String transactionUUID) {
        this.transactionUUID = transactionUUID;
    }

    public String getTransferDate() {
        return transferDate == null ? "" : transferDate;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

    /**
     * Creates the MapPojo on first read and keeps it, unlike the other MapPojo getters. Changes
     * made through the returned object, such as the key written by changeBeneBankKey, therefore
     * stay on this bean.
     */
    public MapPojo getBeneBank() {
        if (beneBank == null) {
            beneBank = new MapPojo();
        }
        return beneBank;
    }

    /**
     * Walks detailList in order. At the first entry whose transfer service matches the argument,
     * ignoring case, it copies that entry's bank code into the bene bank key, creating the bank
     * MapPojo if needed. With no list or no match, the key is left as it was. For example, with
     * entries for services "A" and "B" and an argument of "b", the key becomes B's bank code.
     */
    public void changeBeneBankKey(String transferService) {
        if (detailList != null) {
            for (SBankServiceDetail item : detailList) {
                // A null argument matches nothing, since equalsIgnoreCase returns false for null.
                if (item.getTransferService().equalsIgnoreCase(transferService)) {
                    getBeneBank().setKey(item.getBankCode());
                    // Stops at the first match, so a later entry for the same service cannot
                    // override it.
                    break;
                }
            }
        }
    }

    /**
     * Stores the bank and its service detail list together. The list reference is kept as given,
     * so later changes the caller makes to that list are seen by changeBeneBankKey.
     */
    public void setBeneBank(MapPojo beneBank, ArrayList<SBankServiceDetail> bankServiceDetail) {
        this.beneBank = beneBank;
        this.detailList = bankServiceDetail;
    }

    public MapPojo getTransferPurpose() {
        return transferPurpose == null ? new MapPojo() : transferPurpose;
    }

    public void setTransferPurpose(MapPojo transferPurpose) {
        this.transferPurpose = transferPurpose;
    }

    /**
     * Returns null when unset, unlike the MapPojo getters that supply an empty fallback;
     * getPenerima behaves the same.
     */
    public MapPojo getWni() {
        return wni;
    }

    public void setWni(MapPojo wni) {
        this.wni = wni;
    }

    public MapPojo getPenerima() {
        return penerima;
    }

    public void setPenerima(MapPojo penerima) {
        this.penerima = penerima;
    }

    public MapPojo getFrequency() {
        return frequency == null ? new MapPojo() : frequency;
    }

    public void setFrequency(MapPojo frequency) {
        this.frequency = frequency;
    }

    public MapPojo getTransferService() {
        return transferService == null ? new MapPojo() : transferService;
    }

    public void setTransferService(MapPojo transferService) {
        this.transferService = transferService;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getSmsToken() {
        return smsToken;
    }

    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }

    public int getFromAccSequenceId() {
        return fromAccSequenceId;
    }

    public void setFromAccSequenceId(int fromAccSequenceId) {
        this.fromAccSequenceId = fromAccSequenceId;
    }

    public boolean isNewRecipient() {
        return isNewRecipient;
    }

    public void setNewRecipient(boolean newRecipient) {
        isNewRecipient = newRecipient;
    }

    public String getNamaPenerima() {
        return namaPenerima == null ? "" : namaPenerima;
    }

    public void setNamaPenerima(String namaPenerima) {
        this.namaPenerima = namaPenerima;
    }

    public String getSelectedTransferType() {
        return selectedTransferType;
    }

    public void setSelectedTransferType(String selectedTransferType) {
        this.selectedTransferType = selectedTransferType;
    }

    public String getSelectedEndDate() {
        return selectedEndDate;
    }

    public void setSelectedEndDate(String selectedEndDate) {
        this.selectedEndDate = selectedEndDate;
    }

    public RecurringSettingsValueBean getRecurValueBean() {
        return recurValueBean;
    }

    public void setRecurValueBean(RecurringSettingsValueBean recurValueBean) {
        this.recurValueBean = recurValueBean;
    }

    /**
     * The TAC id and code are stored separately and returned exactly as set, with no null
     * fallback.
     */
    public String getTacId() {
        return tacId;
    }

    public void setTacId(String tacId) {
        this.tacId = tacId;
    }

    public String getTacCode() {
        return tacCode;
    }

    public void setTacCode(String tacCode) {
        this.tacCode = tacCode;
    }
}
