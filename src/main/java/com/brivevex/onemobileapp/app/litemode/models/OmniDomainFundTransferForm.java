/*
 * Holds the state of one fund-transfer flow as a mutable bean. It carries the debit account and
 * amount, payee lists grouped by transfer kind, history filter choices, token and challenge data,
 * and display values. Object fields start null and boolean fields start false. No accessor
 * validates, copies or derives anything: each getter returns the stored value and each setter
 * overwrites it. Collections, arrays and dates are held by reference, so a caller that mutates
 * what it passed in or got back also changes this form.
 */
package com.brivevex.onemobileapp.app.litemode.models;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class OmniDomainFundTransferForm {

    /**
     * Customer identifier, passed through untouched like every other String field here; null until
     * set.
     */
    private String cif;
    /**
     * The debit fields from here through debitBankCode describe the source account as separate
     * values that nothing ties together. A caller switching accounts must overwrite each one, or
     * values from the previous account remain.
     */
    private String debitAccountNo;
    private String debitAccountName;
    private String debitAccountType;
    private String debitAccountCcy;
    private String debitAccountMcBit;
    private String debitProductDesc;
    /**
     * Compare this with amount using compareTo rather than equals, because BigDecimal.equals also
     * compares scale (10.0 and 10.00 are not equal).
     */
    private BigDecimal debitAccountAvailableBalance;
    private String debitProductCode;
    private String debitBranchCode;
    private String debitBankCode;
    /**
     * The amount and its currency are stored separately. amountCcy need not match debitAccountCcy,
     * and nothing here converts between them.
     */
    private BigDecimal amount;
    private String amountCcy;
    private String remark;
    /**
     * java.util.Date is mutable and kept by reference, so changing the passed Date afterwards also
     * changes the transfer date held here.
     */
    private Date transferDate;

    /**
     * The primitive flags isQuickTrf and isValidToken default to false, while the Boolean ones
     * default to null. Unboxing a null from getModify or getValid into a boolean throws
     * NullPointerException.
     */
    private boolean isQuickTrf;
    private Boolean isModify;
    private Boolean isValid;
    private boolean isValidToken;

    /**
     * Not computed from amount or from the payee lists; it holds whatever the caller last set.
     */
    private BigDecimal totalAmount;
    /**
     * The setter stores this array and the getter returns that same array, so writing into one is
     * seen through the other.
     */
    private String[] selectedRegisteredPayee;

    // History
    private String filterCategory;
    /**
     * filterRange, dateStart/dateEnd and selectedYear/selectedMonth are independent. Setting a
     * range key does not fill in the dates, and year and month are kept as Strings, not numbers.
     */
    private String filterRange;
    private Date dateStart;
    private Date dateEnd;
    private String selectedYear;
    private String selectedMonth;

    /**
     * LinkedHashMap iterates in insertion order. Putting an existing key again replaces its value
     * but keeps its original position.
     */
    private LinkedHashMap<String, String> listFilterCategory;
    private LinkedHashMap<String, String> listFilterRange;
    private LinkedHashMap<String, String> listFilterRangeTrx;

    /**
     * Payee lists grouped by transfer kind, each a separate reference that starts null. An unset
     * list and an empty list differ, so code that iterates them must handle null.
     */
    private List<TransactionModel> listNonRegisteredAccount;
    private List<TransactionModel> listOwnAccountSameCcy;
    private List<TransactionModel> listOwnAccountCrossCcy;
    private List<TransactionModel> listInternalSameCcy;
    private List<TransactionModel> listInternalCrossCcy;
    private List<TransactionModel> listInterbank;
    /**
     * The OnEdit lists are separate from listInternalSameCcy, listInternalCrossCcy and
     * listInterbank; updating one set does not change the other.
     */
    private List<TransactionModel> listInternalSameCcyOnEdit;
    private List<TransactionModel> listInternalCrossCcyOnEdit;
    private List<TransactionModel> listInterbankOnEdit;

    /**
     * Four independent nullable token flags, none derived from another. For example,
     * isHaveSoftToken and isHaveSoftwareToken can hold different values.
     */
    private Boolean isHardwareToken;
    private Boolean isHaveHardToken;
    private Boolean isHaveSoftToken;
    private Boolean isHaveSoftwareToken;

    /**
     * Balances keyed by currency code in insertion order. The map is stored as given, so reads and
     * writes go to the caller's own map.
     */
    private LinkedHashMap<String, BigDecimal> linkedBalancePerCcyCode;

    /**
     * Public, unlike the other fields, so it can be read or assigned directly as well as through
     * its getter and setter; both routes touch the same field.
     */
    public String crontoImageString;
    /**
     * Stored and returned by reference without copying.
     */
    public byte[] crontoImage;

    /**
     * Challenge and response codes are held as Strings, which keeps leading zeros in numeric codes
     * ("012345" stays six characters).
     */
    private String challengeCode;
    private String responseCodeSMS;
    private String responseCodeSoftware;
    private String responseCodeOTP;

    /**
     * Nullable: null means not yet set, which is distinct from false.
     */
    private Boolean termAndConditionFlag;

    /**
     * Stored independently of debitAccountNo; setting it does not fill any debit field.
     */
    private String selectedAccount;
    /**
     * An Integer rather than an int, so it stays null until set, and unboxing it before then
     * throws NullPointerException.
     */
    private Integer productIdSwitchTarget;
    private String relationAccountSwitchTarget;
    /**
     * A String image value kept apart from crontoImageString and crontoImage; none of the three is
     * derived from another here.
     */
    private String encodeImage;
    private String userName;
    private String userRiskProfile;

    public String getDebitAccountName() {
        return debitAccountName;
    }

    public void setDebitAccountName(String debitAccountName) {
        this.debitAccountName = debitAccountName;
    }

    public String getDebitAccountNo() {
        return debitAccountNo;
    }

    public void setDebitAccountNo(String debitAccountNo) {
        this.debitAccountNo = debitAccountNo;
    }

    public String getDebitAccountCcy() {
        return debitAccountCcy;
    }

    public void setDebitAccountCcy(String debitAccountCcy) {
        this.debitAccountCcy = debitAccountCcy;
    }

    public String getDebitAccountType() {
        return debitAccountType;
    }

    public void setDebitAccountType(String debitAccountType) {
        this.debitAccountType = debitAccountType;
    }

    public String getDebitAccountMcBit() {
        return debitAccountMcBit;
    }

    public void setDebitAccountMcBit(String debitAccountMcBit) {
        this.debitAccountMcBit = debitAccountMcBit;
    }

    public BigDecimal getDebitAccountAvailableBalance() {
        return debitAccountAvailableBalance;
    }

    public void setDebitAccountAvailableBalance(BigDecimal debitAccountAvailableBalance) {
        this.debitAccountAvailableBalance = debitAccountAvailableBalance;
    }

    public String getDebitBranchCode() {
        return debitBranchCode;
    }

    public void setDebitBranchCode(String debitBranchCode) {
        this.debitBranchCode = debitBranchCode;
    }

    public String getDebitBankCode() {
        return debitBankCode;
    }

    public void setDebitBankCode(String debitBankCode) {
        this.debitBankCode = debitBankCode;
    }

    public String getCif() {
        return cif;
    }

    public void setCif(String cif) {
        this.cif = cif;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getAmountCcy() {
        return amountCcy;
    }

    public void setAmountCcy(String amountCcy) {
        this.amountCcy = amountCcy;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getTransferDate() {
        return transferDate;
    }

    public void setTransferDate(Date transferDate) {
        this.transferDate = transferDate;
    }

    public String getDebitProductCode() {
        return debitProductCode;
    }

    public void setDebitProductCode(String debitProductCode) {
        this.debitProductCode = debitProductCode;
    }

    public String getDebitProductDesc() {
        return debitProductDesc;
    }

    public void setDebitProductDesc(String debitProductDesc) {
        this.debitProductDesc = debitProductDesc;
    }

    public String getSelectedAccount() {
        return selectedAccount;
    }

    public void setSelectedAccount(String selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    /**
     * Under bean naming, the field's "is" prefix is dropped, so this accessor pair exposes a
     * property named modify; it returns null until set.
     */
    public Boolean getModify() {
        return isModify;
    }

    public void setModify(Boolean modify) {
        isModify = modify;
    }

    /**
     * The primitive getter uses the is prefix, so the property here is quickTrf while the field is
     * isQuickTrf.
     */
    public boolean isQuickTrf() {
        return isQuickTrf;
    }

    public void setQuickTrf(boolean quickTrf) {
        isQuickTrf = quickTrf;
    }

    public List<TransactionModel> getListNonRegisteredAccount() {
        return listNonRegisteredAccount;
    }

    public void setListNonRegisteredAccount(List<TransactionModel> listNonRegisteredAccount) {
        this.listNonRegisteredAccount = listNonRegisteredAccount;
    }

    public List<TransactionModel> getListOwnAccountSameCcy() {
        return listOwnAccountSameCcy;
    }

    public void setListOwnAccountSameCcy(List<TransactionModel> listOwnAccountSameCcy) {
        this.listOwnAccountSameCcy = listOwnAccountSameCcy;
    }

    public List<TransactionModel> getListOwnAccountCrossCcy() {
        return listOwnAccountCrossCcy;
    }

    public void setListOwnAccountCrossCcy(List<TransactionModel> listOwnAccountCrossCcy) {
        this.listOwnAccountCrossCcy = listOwnAccountCrossCcy;
    }

    public List<TransactionModel> getListInternalSameCcy() {
        return listInternalSameCcy;
    }

    public void setListInternalSameCcy(List<TransactionModel> listInternalSameCcy) {
        this.listInternalSameCcy = listInternalSameCcy;
    }

    public List<TransactionModel> getListInternalCrossCcy() {
        return listInternalCrossCcy;
    }

    public void setListInternalCrossCcy(List<TransactionModel> listInternalCrossCcy) {
        this.listInternalCrossCcy = listInternalCrossCcy;
    }

    public List<TransactionModel> getListInterbank() {
        return listInterbank;
    }

    public void setListInterbank(List<TransactionModel> listInterbank) {
        this.listInterbank = listInterbank;
    }

    public List<TransactionModel> getListInternalSameCcyOnEdit() {
        return listInternalSameCcyOnEdit;
    }

    public void setListInternalSameCcyOnEdit(List<TransactionModel> listInternalSameCcyOnEdit) {
        this.listInternalSameCcyOnEdit = listInternalSameCcyOnEdit;
    }

    public List<TransactionModel> getListInternalCrossCcyOnEdit() {
        return listInternalCrossCcyOnEdit;
    }

    public void setListInternalCrossCcyOnEdit(List<TransactionModel> listInternalCrossCcyOnEdit) {
        this.listInternalCrossCcyOnEdit = listInternalCrossCcyOnEdit;
    }

    public List<TransactionModel> getListInterbankOnEdit() {
        return listInterbankOnEdit;
    }

    public void setListInterbankOnEdit(List<TransactionModel> listInterbankOnEdit) {
        this.listInterbankOnEdit = listInterbankOnEdit;
    }

    public LinkedHashMap<String, BigDecimal> getLinkedBalancePerCcyCode() {
        return linkedBalancePerCcyCode;
    }

    public void setLinkedBalancePerCcyCode(LinkedHashMap<String, BigDecimal> linkedBalancePerCcyCode) {
        this.linkedBalancePerCcyCode = linkedBalancePerCcyCode;
    }

    public String getChallengeCode() {
        return challengeCode;
    }

    public void setChallengeCode(String challengeCode) {
        this.challengeCode = challengeCode;
    }

    public String getResponseCodeOTP() {
        return responseCodeOTP;
    }

    public void setResponseCodeOTP(String responseCodeOTP) {
        this.responseCodeOTP = responseCodeOTP;
    }

    public String getResponseCodeSMS() {
        return responseCodeSMS;
    }

    public void setResponseCodeSMS(String responseCodeSMS) {
        this.responseCodeSMS = responseCodeSMS;
    }

    public String getResponseCodeSoftware() {
        return responseCodeSoftware;
    }

    public void setResponseCodeSoftware(String responseCodeSoftware) {
        this.responseCodeSoftware = responseCodeSoftware;
    }

    public Boolean getHardwareToken() {
        return isHardwareToken;
    }

    public void setHardwareToken(Boolean hardwareToken) {
        isHardwareToken = hardwareToken;
    }

    public Boolean getHaveHardToken() {
        return isHaveHardToken;
    }

    public void setHaveHardToken(Boolean haveHardToken) {
        isHaveHardToken = haveHardToken;
    }

    public Boolean getHaveSoftToken() {
        return isHaveSoftToken;
    }

    public void setHaveSoftToken(Boolean haveSoftToken) {
        isHaveSoftToken = haveSoftToken;
    }

    public Boolean getHaveSoftwareToken() {
        return isHaveSoftwareToken;
    }

    public void setHaveSoftwareToken(Boolean haveSoftwareToken) {
        isHaveSoftwareToken = haveSoftwareToken;
    }

    /**
     * Returns the raw Boolean. A null-safe test is Boolean.TRUE.equals(getValid()), which treats
     * null as false.
     */
    public Boolean getValid() {
        return isValid;
    }

    public void setValid(Boolean valid) {
        isValid = valid;
    }

    public Boolean getTermAndConditionFlag() {
        return termAndConditionFlag;
    }

    public void setTermAndConditionFlag(Boolean termAndConditionFlag) {
        this.termAndConditionFlag = termAndConditionFlag;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getSelectedRegisteredPayee() {
        return selectedRegisteredPayee;
    }

    public void setSelectedRegisteredPayee(String[] selectedRegisteredPayee) {
        this.selectedRegisteredPayee = selectedRegisteredPayee;
    }

    public String getFilterCategory() {
        return filterCategory;
    }

    public void setFilterCategory(String filterCategory) {
        this.filterCategory = filterCategory;
    }

    public String getFilterRange() {
        return filterRange;
    }

    public void setFilterRange(String filterRange) {
        this.filterRange = filterRange;
    }

    public Date getDateStart() {
        return dateStart;
    }

    public void setDateStart(Date dateStart) {
        this.dateStart = dateStart;
    }

    public Date getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(Date dateEnd) {
        this.dateEnd = dateEnd;
    }

    public LinkedHashMap<String, String> getListFilterCategory() {
        return listFilterCategory;
    }

    public void setListFilterCategory(LinkedHashMap<String, String> listFilterCategory) {
        this.listFilterCategory = listFilterCategory;
    }

    public LinkedHashMap<String, String> getListFilterRange() {
        return listFilterRange;
    }

    public void setListFilterRange(LinkedHashMap<String, String> listFilterRange) {
        this.listFilterRange = listFilterRange;
    }

    public LinkedHashMap<String, String> getListFilterRangeTrx() {
        return listFilterRangeTrx;
    }

    public void setListFilterRangeTrx(LinkedHashMap<String, String> listFilterRangeTrx) {
        this.listFilterRangeTrx = listFilterRangeTrx;
    }

    public String getSelectedYear() {
        return selectedYear;
    }

    public void setSelectedYear(String selectedYear) {
        this.selectedYear = selectedYear;
    }

    public String getSelectedMonth() {
        return selectedMonth;
    }

    public void setSelectedMonth(String selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    public String getEncodeImage() {
        return encodeImage;
    }

    public void setEncodeImage(String encodeImage) {
        this.encodeImage = encodeImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserRiskProfile() {
        return userRiskProfile;
    }

    public void setUserRiskProfile(String userRiskProfile) {
        this.userRiskProfile = userRiskProfile;
    }

    public Integer getProductIdSwitchTarget() {
        return productIdSwitchTarget;
    }

    public void setProductIdSwitchTarget(Integer productIdSwitchTarget) {
        this.productIdSwitchTarget = productIdSwitchTarget;
    }

    public String getRelationAccountSwitchTarget() {
        return relationAccountSwitchTarget;
    }

    public void setRelationAccountSwitchTarget(String relationAccountSwitchTarget) {
        this.relationAccountSwitchTarget = relationAccountSwitchTarget;
    }

    /**
     * Primitive, so it reads false until set, unlike getValid, which can return null.
     */
    public boolean isValidToken() {
        return isValidToken;
    }

    public void setValidToken(boolean validToken) {
        isValidToken = validToken;
    }

    public String getCrontoImageString() {
        return crontoImageString;
    }

    public void setCrontoImageString(String crontoImageString) {
        this.crontoImageString = crontoImageString;
    }

    /**
     * Returns the same array as the public crontoImage field; writing into it changes the form.
     */
    public byte[] getCrontoImage() {
        return crontoImage;
    }

    public void setCrontoImage(byte[] crontoImage) {
        this.crontoImage = crontoImage;
    }
}
