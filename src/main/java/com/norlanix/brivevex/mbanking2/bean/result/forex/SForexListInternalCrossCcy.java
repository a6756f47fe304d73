/*
 * Holds one cross-currency forex transfer record. It carries the debit account, the beneficiary
 * account, amounts, currencies, the exchange rate, status and error text, and two SMapPojo lookup
 * maps. Callers fill and read it only through plain getters and setters, which do no validation or
 * conversion, so amounts, balances and rates stay as the strings they were given. The record
 * crosses Android component boundaries as a Parcelable. writeToParcel flattens every field in a
 * fixed order, and CREATOR.createFromParcel calls the protected Parcel constructor, which reads
 * the fields back in that same order.
 */
package com.norlanix.brivevex.mbanking2.bean.result.forex;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

/**
 * Every field defaults to null or false, so a record built with the no-argument constructor
 * parcels and unparcels without error. Null strings go through writeString and readString and come
 * back as null.
 */
public class SForexListInternalCrossCcy extends SoapBaseWithParcelable {

    /**
     * Only Java serialization reads this constant; the Parcel path ignores it. Changing it makes
     * any form previously written by Java serialization with the old value unreadable.
     */
    private static final long serialVersionUID = 467621425059511259L;

    /**
     * The transfer amount as text, paired with amountCcy; no arithmetic or number parsing happens
     * in this class.
     */
    private String amount;

    private String amountCcy;

    private String beneAccountCcy;

    /**
     * Parcelled as a single byte, 1 for true and 0 for false, like every other boolean field here.
     */
    private boolean beneAccountMcBit;

    private String beneAccountName;

    private String beneAccountNo;

    private String beneAccountStatusCode;

    private String beneAccountType;

    /**
     * Like the other booleans, this reads back as true for any nonzero byte, not only for 1.
     */
    private boolean beneIsExisting;

    private String beneNickName;

    /**
     * The three beneficiary balance fields are independent strings; nothing here checks that
     * available, hold and total balances agree.
     */
    private String beneficiaryAvailableBalance;

    private String beneficiaryBalance;

    private String beneficiaryBankBranchCode;

    private String beneficiaryBankCode;

    private String beneficiaryBankName;

    private String beneficiaryHoldBalance;

    private String createdBy;

    private String debitAccountBranch;

    private String debitAccountCcy;

    private boolean debitAccountMcBit;

    private String debitAccountNo;

    private String debitAccountType;

    private String debitBankCode;

    private String debitCif;

    private String debitUserName;

    private String email;

    /**
     * The error code and description are plain carried values; the class never inspects them to
     * decide anything.
     */
    private String errorCode;

    private String errorDesc;

    /**
     * Kept as a string beside exchangeRateCcy, so the rate is reproduced exactly as received, with
     * no rounding.
     */
    private String exchangeRate;

    private String exchangeRateCcy;

    private boolean futureDateFlag;

    /**
     * The getter and setter for this field are named isInterBank and setInterBank, so tools that
     * derive property names from accessors see a property called interBank.
     */
    private boolean isInterBank;

    /**
     * Accessed through isOnline and setOnline, so derived tools see the property name online, the
     * same pattern as isInterBank.
     */
    private boolean isOnline;

    /**
     * Despite the list prefix, this is held as a single String; any splitting into codes happens
     * outside this class.
     */
    private String listBeneAccountCcyCode;

    private String listCcyCode;

    /**
     * SMapPojo crosses the Parcel through writeSerializable, which needs SMapPojo to be
     * Serializable. It therefore goes through Java serialization rather than field-by-field
     * parcelling.
     */
    private SMapPojo listInterval;

    /**
     * The second SMapPojo, parcelled right after listInterval; the reader must cast both back in
     * the same order.
     */
    private SMapPojo listPurposeCode;

    private String paymentId;

    private String productCode;

    private String productName;

    /**
     * Declared before referenceNo, but parcelled after remark; the parcel order, not declaration
     * order, is what the reader must match.
     */
    private boolean registerFlag;

    private String referenceNo;

    private String remark;

    private boolean saveBeneFlag;

    private String source;

    private String telephone;

    private String timeCreated;

    private String transferDate;

    private String transferServiceCode;

    private String transferStatus;

    private String transferStatusDesc;

    private String version;

    /**
     * The buying amount and its currency are the last two values written to and read from the
     * parcel. New fields appended after them keep every existing position unchanged.
     */
    private String buyingAmount;

    private String buyingAmountCcy;

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getBeneNickName() {
        return beneNickName;
    }

    public void setBeneNickName(String beneNickName) {
        this.beneNickName = beneNickName;
    }

    public String getBuyingAmount() {
        return buyingAmount;
    }

    public void setBuyingAmount(String buyingAmount) {
        this.buyingAmount = buyingAmount;
    }

    public String getBuyingAmountCcy() {
        return buyingAmountCcy;
    }

    public void setBuyingAmountCcy(String buyingAmountCcy) {
        this.buyingAmountCcy = buyingAmountCcy;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmountCcy() {
        return amountCcy;
    }

    public void setAmountCcy(String amountCcy) {
        this.amountCcy = amountCcy;
    }

    public String getBeneAccountCcy() {
        return beneAccountCcy;
    }

    public void setBeneAccountCcy(String beneAccountCcy) {
        this.beneAccountCcy = beneAccountCcy;
    }

    public boolean isBeneAccountMcBit() {
        return beneAccountMcBit;
    }

    public void setBeneAccountMcBit(boolean beneAccountMcBit) {
        this.beneAccountMcBit = beneAccountMcBit;
    }

    public String getBeneAccountName() {
        return beneAccountName;
    }

    public void setBeneAccountName(String beneAccountName) {
        this.beneAccountName = beneAccountName;
    }

    public String getBeneAccountNo() {
        return beneAccountNo;
    }

    public void setBeneAccountNo(String beneAccountNo) {
        this.beneAccountNo = beneAccountNo;
    }

    public String getBeneAccountStatusCode() {
        return beneAccountStatusCode;
    }

    public void setBeneAccountStatusCode(String beneAccountStatusCode) {
        this.beneAccountStatusCode = beneAccountStatusCode;
    }

    public String getBeneAccountType() {
        return beneAccountType;
    }

    public void setBeneAccountType(String beneAccountType) {
        this.beneAccountType = beneAccountType;
    }

    public String getBeneficiaryBankName() {
        return beneficiaryBankName;
    }

    public void setBeneficiaryBankName(String beneficiaryBankName) {
        this.beneficiaryBankName = beneficiaryBankName;
    }

    public boolean isBeneIsExisting() {
        return beneIsExisting;
    }

    public void setBeneIsExisting(boolean beneIsExisting) {
        this.beneIsExisting = beneIsExisting;
    }

    public String getBeneficiaryAvailableBalance() {
        return beneficiaryAvailableBalance;
    }

    public void setBeneficiaryAvailableBalance(String beneficiaryAvailableBalance) {
        this.beneficiaryAvailableBalance = beneficiaryAvailableBalance;
    }

    public String getBeneficiaryBalance() {
        return beneficiaryBalance;
    }

    public void setBeneficiaryBalance(String beneficiaryBalance) {
        this.beneficiaryBalance = beneficiaryBalance;
    }

    public String getBeneficiaryBankBranchCode() {
        return beneficiaryBankBranchCode;
    }

    public void setBeneficiaryBankBranchCode(String beneficiaryBankBranchCode) {
        this.beneficiaryBankBranchCode = beneficiaryBankBranchCode;
    }

    public String getBeneficiaryBankCode() {
        return beneficiaryBankCode;
    }

    public void setBeneficiaryBankCode(String beneficiaryBankCode) {
        this.beneficiaryBankCode = beneficiaryBankCode;
    }

    public String getBeneficiaryHoldBalance() {
        return beneficiaryHoldBalance;
    }

    public void setBeneficiaryHoldBalance(String beneficiaryHoldBalance) {
        this.beneficiaryHoldBalance = beneficiaryHoldBalance;
    }

    public String getDebitAccountBranch() {
        return debitAccountBranch;
    }

    public void setDebitAccountBranch(String debitAccountBranch) {
        this.debitAccountBranch = debitAccountBranch;
    }

    public String getDebitAccountCcy() {
        return debitAccountCcy;
    }

    public void setDebitAccountCcy(String debitAccountCcy) {
        this.debitAccountCcy = debitAccountCcy;
    }

    public boolean isDebitAccountMcBit() {
        return debitAccountMcBit;
    }

    public void setDebitAccountMcBit(boolean debitAccountMcBit) {
        this.debitAccountMcBit = debitAccountMcBit;
    }

    public String getDebitAccountNo() {
        return debitAccountNo;
    }

    public void setDebitAccountNo(String debitAccountNo) {
        this.debitAccountNo = debitAccountNo;
    }

    public String getDebitAccountType() {
        return debitAccountType;
    }

    public void setDebitAccountType(String debitAccountType) {
        this.debitAccountType = debitAccountType;
    }

    public String getDebitCif() {
        return debitCif;
    }

    public void setDebitCif(String debitCif) {
        this.debitCif = debitCif;
    }

    public String getDebitUserName() {
        return debitUserName;
    }

    public void setDebitUserName(String debitUserName) {
        this.debitUserName = debitUserName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getExchangeRateCcy() {
        return exchangeRateCcy;
    }

    public void setExchangeRateCcy(String exchangeRateCcy) {
        this.exchangeRateCcy = exchangeRateCcy;
    }

    public boolean isInterBank() {
        return isInterBank;
    }

    /**
     * The parameter is named interBank, so it does not shadow the field, and the assignment needs
     * no this prefix.
     */
    public void setInterBank(boolean interBank) {
        isInterBank = interBank;
    }

    public boolean isOnline() {
        return isOnline;
    }

    /**
     * The parameter online differs from the field name isOnline, so the plain assignment targets
     * the field.
     */
    public void setOnline(boolean online) {
        isOnline = online;
    }

    public String getListBeneAccountCcyCode() {
        return listBeneAccountCcyCode;
    }

    public void setListBeneAccountCcyCode(String listBeneAccountCcyCode) {
        this.listBeneAccountCcyCode = listBeneAccountCcyCode;
    }

    public String getListCcyCode() {
        return listCcyCode;
    }

    public void setListCcyCode(String listCcyCode) {
        this.listCcyCode = listCcyCode;
    }

    public SMapPojo getListInterval() {
        return listInterval;
    }

    /**
     * Stores the caller's map reference as is; later changes the caller makes to that SMapPojo are
     * visible through this record until it is parcelled.
     */
    public void setListInterval(SMapPojo listInterval) {
        this.listInterval = listInterval;
    }

    public SMapPojo getListPurposeCode() {
        return listPurposeCode;
    }

    public void setListPurposeCode(SMapPojo listPurposeCode) {
        this.listPurposeCode = listPurposeCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public boolean isRegisterFlag() {
        return registerFlag;
    }

    public void setRegisterFlag(boolean registerFlag) {
        this.registerFlag = registerFlag;
    }

    public boolean isSaveBeneFlag() {
        return saveBeneFlag;
    }

    public void setSaveBeneFlag(boolean saveBeneFlag) {
        this.saveBeneFlag = saveBeneFlag;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTransferDate() {
        return transferDate;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

    public String getTransferServiceCode() {
        return transferServiceCode;
    }

    public void setTransferServiceCode(String transferServiceCode) {
        this.transferServiceCode = transferServiceCode;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getDebitBankCode() {
        return debitBankCode;
    }

    public void setDebitBankCode(String debitBankCode) {
        this.debitBankCode = debitBankCode;
    }

    public boolean isFutureDateFlag() {
        return futureDateFlag;
    }

    public void setFutureDateFlag(boolean futureDateFlag) {
        this.futureDateFlag = futureDateFlag;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTimeCreated() {
        return timeCreated;
    }

    public void setTimeCreated(String timeCreated) {
        this.timeCreated = timeCreated;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(String transferStatus) {
        this.transferStatus = transferStatus;
    }

    public String getTransferStatusDesc() {
        return transferStatusDesc;
    }

    public void setTransferStatusDesc(String transferStatusDesc) {
        this.transferStatusDesc = transferStatusDesc;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.amount);
        dest.writeString(this.amountCcy);
        dest.writeString(this.beneAccountCcy);
        // Parcel has no portable boolean write on older APIs, so each flag is encoded as a byte
        // through a ternary.
        dest.writeByte(this.beneAccountMcBit ? (byte) 1 : (byte) 0);
        dest.writeString(this.beneAccountName);
        dest.writeString(this.beneAccountNo);
        dest.writeString(this.beneAccountStatusCode);
        dest.writeString(this.beneAccountType);
        dest.writeByte(this.beneIsExisting ? (byte) 1 : (byte) 0);
        dest.writeString(this.beneNickName);
        dest.writeString(this.beneficiaryAvailableBalance);
        dest.writeString(this.beneficiaryBalance);
        dest.writeString(this.beneficiaryBankBranchCode);
        dest.writeString(this.beneficiaryBankCode);
        dest.writeString(this.beneficiaryBankName);
        dest.writeString(this.beneficiaryHoldBalance);
        dest.writeString(this.createdBy);
        dest.writeString(this.debitAccountBranch);
        dest.writeString(this.debitAccountCcy);
        dest.writeByte(this.debitAccountMcBit ? (byte) 1 : (byte) 0);
        dest.writeString(this.debitAccountNo);
        dest.writeString(this.debitAccountType);
        dest.writeString(this.debitBankCode);
        dest.writeString(this.debitCif);
        dest.writeString(this.debitUserName);
        dest.writeString(this.email);
        dest.writeString(this.errorCode);
        dest.writeString(this.errorDesc);
        dest.writeString(this.exchangeRate);
        dest.writeString(this.exchangeRateCcy);
        dest.writeByte(this.futureDateFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isInterBank ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOnline ? (byte) 1 : (byte) 0);
        dest.writeString(this.listBeneAccountCcyCode);
        dest.writeString(this.listCcyCode);
        // Serializes the whole SMapPojo into the parcel. The readSerializable call in the
        // constructor rebuilds a new object rather than sharing this reference.
        dest.writeSerializable(this.listInterval);
        dest.writeSerializable(this.listPurposeCode);
        dest.writeString(this.paymentId);
        dest.writeString(this.productCode);
        dest.writeString(this.productName);
        dest.writeString(this.referenceNo);
        dest.writeString(this.remark);
        // The two flag bytes sit between the remark string and the source string. Reading them as
        // strings, or in the other order, would corrupt every field that follows.
        dest.writeByte(this.registerFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.saveBeneFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.source);
        dest.writeString(this.telephone);
        dest.writeString(this.timeCreated);
        dest.writeString(this.transferDate);
        dest.writeString(this.transferServiceCode);
        dest.writeString(this.transferStatus);
        dest.writeString(this.transferStatusDesc);
        dest.writeString(this.version);
        // Appended at the tail, matching the last two reads in the constructor.
        dest.writeString(this.buyingAmount);
        dest.writeString(this.buyingAmountCcy);
    }

    /**
     * The empty constructor leaves every field at its default, for callers that build the record
     * through setters.
     */
    public SForexListInternalCrossCcy() {
    }

    // Reads fields in the same order writeToParcel writes them.
    protected SForexListInternalCrossCcy(Parcel in) {
        this.amount = in.readString();
        this.amountCcy = in.readString();
        this.beneAccountCcy = in.readString();
        // A byte compared with zero restores the flag. Any nonzero byte becomes true, the inverse
        // of the 1 or 0 encoding used in writeToParcel.
        this.beneAccountMcBit = in.readByte() != 0;
        this.beneAccountName = in.readString();
        this.beneAccountNo = in.readString();
        this.beneAccountStatusCode = in.readString();
        this.beneAccountType = in.readString();
        this.beneIsExisting = in.readByte() != 0;
        this.beneNickName = in.readString();
        this.beneficiaryAvailableBalance = in.readString();
        this.beneficiaryBalance = in.readString();
        this.beneficiaryBankBranchCode = in.readString();
        this.beneficiaryBankCode = in.readString();
        this.beneficiaryBankName = in.readString();
        this.beneficiaryHoldBalance = in.readString();
        this.createdBy = in.readString();
        this.debitAccountBranch = in.readString();
        this.debitAccountCcy = in.readString();
        this.debitAccountMcBit = in.readByte() != 0;
        this.debitAccountNo = in.readString();
        this.debitAccountType = in.readString();
        this.debitBankCode = in.readString();
        this.debitCif = in.readString();
        this.debitUserName = in.readString();
        this.email = in.readString();
        this.errorCode = in.readString();
        this.errorDesc = in.readString();
        this.exchangeRate = in.readString();
        this.exchangeRateCcy = in.readString();
        this.futureDateFlag = in.readByte() != 0;
        this.isInterBank = in.readByte() != 0;
        this.isOnline = in.readByte() != 0;
        this.listBeneAccountCcyCode = in.readString();
        this.listCcyCode = in.readString();
        // readSerializable returns a plain Serializable, so the cast to SMapPojo restores the
        // field type. A different type at this position would throw ClassCastException here.
        this.listInterval = (SMapPojo) in.readSerializable();
        this.listPurposeCode = (SMapPojo) in.readSerializable();
        this.paymentId = in.readString();
        this.productCode = in.readString();
        this.productName = in.readString();
        this.referenceNo = in.readString();
        this.remark = in.readString();
        // Reads the two flags at the same position where writeToParcel placed them, after remark
        // and before source.
        this.registerFlag = in.readByte() != 0;
        this.saveBeneFlag = in.readByte() != 0;
        this.source = in.readString();
        this.telephone = in.readString();
        this.timeCreated = in.readString();
        this.transferDate = in.readString();
        this.transferServiceCode = in.readString();
        this.transferStatus = in.readString();
        this.transferStatusDesc = in.readString();
        this.version = in.readString();
        this.buyingAmount = in.readString();
        // The last read; after it the Parcel's position sits just past this record's data.
        this.buyingAmountCcy = in.readString();
    }

    /**
     * Android finds the unparcelling factory through a public static field that must be named
     * CREATOR, so renaming it breaks reading these objects from Intents and Bundles.
     */
    public static final Parcelable.Creator<SForexListInternalCrossCcy> CREATOR = new Parcelable.Creator<SForexListInternalCrossCcy>() {
        @Override
        public SForexListInternalCrossCcy createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes the fields in their written
            // order.
            return new SForexListInternalCrossCcy(source);
        }

        @Override
        public SForexListInternalCrossCcy[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills it
            // when it unparcels arrays of this type.
            return new SForexListInternalCrossCcy[size];
        }
    };
}
