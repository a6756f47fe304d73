/*
 * Holds 54 values for one transfer record: 44 strings, 8 booleans and 2 SMapPojo objects. It moves
 * them between Android components as a Parcelable. Callers either build an instance with the
 * public no-arg constructor and setters, or get one from CREATOR, which rebuilds it through the
 * protected Parcel constructor. writeToParcel and that constructor share one fixed field order, so
 * they must always be edited together. The accessors only store and return values and never
 * validate, parse or convert anything.
 */
package com.norlanix.brivevex.mbanking2.bean.result.forex;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

/**
 * writeToParcel never calls a superclass method, so the parcel format below contains only the
 * fields declared in this class.
 */
public class SForexListOwnAccountCrossCcy extends SoapBaseWithParcelable {

    /**
     * Java serialization reads only this id; changing it makes earlier serialized forms of this
     * class fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 7429863566778674561L;

    /**
     * Any String field here may be null. Parcel.writeString and readString carry null through
     * unchanged, so a value left unset stays null after a round trip.
     */
    private String errorCode;
    private String errorDesc;
    private String beneNickName;
    private String productName;
    /**
     * Amounts are held as text, and this class never parses, rounds or reformats them. Whatever
     * string a setter receives is exactly what the getter and the parcel give back.
     */
    private String buyingAmount;
    private String buyingAmountCcy;
    private String amount;
    private String amountCcy;
    private String beneAccountCcy;
    /**
     * Boolean fields default to false when never set. Each one takes a single byte in the parcel
     * rather than a string.
     */
    private boolean beneAccountMcBit;
    private String beneAccountName;
    private String beneAccountNo;
    private String beneAccountStatusCode;
    private String beneAccountType;
    private boolean beneIsExisting;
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
     * The rate is kept as text next to the amounts, and no conversion between amounts is computed
     * here.
     */
    private String exchangeRate;
    private String exchangeRateCcy;
    private boolean futureDateFlag;
    private boolean isInterBank;
    private boolean isOnline;
    private String listBeneAccountCcyCode;
    private String listCcyCode;
    /**
     * This field and listPurposeCode are the only non-primitive, non-String fields. They go
     * through the parcel as Java-serialized objects, not as field-by-field data.
     */
    private SMapPojo listInterval;
    private SMapPojo listPurposeCode;
    private String paymentId;
    private String productCode;
    private String referenceNo;
    private String remark;
    private boolean registerFlag;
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
     * This accessor and every accessor below only read or assign one field, with no checks. A
     * setter given null or an empty string stores it as is.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public String getBeneNickName() {
        return beneNickName;
    }

    public void setBeneNickName(String beneNickName) {
        this.beneNickName = beneNickName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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

    public String getBeneficiaryBankName() {
        return beneficiaryBankName;
    }

    public void setBeneficiaryBankName(String beneficiaryBankName) {
        this.beneficiaryBankName = beneficiaryBankName;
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

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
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

    public String getDebitBankCode() {
        return debitBankCode;
    }

    public void setDebitBankCode(String debitBankCode) {
        this.debitBankCode = debitBankCode;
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

    public boolean isFutureDateFlag() {
        return futureDateFlag;
    }

    public void setFutureDateFlag(boolean futureDateFlag) {
        this.futureDateFlag = futureDateFlag;
    }

    /**
     * Because the field name already starts with "is", the accessors are isInterBank/setInterBank.
     * JavaBeans introspection therefore sees a property named interBank, not isInterBank.
     */
    public boolean isInterBank() {
        return isInterBank;
    }

    public void setInterBank(boolean interBank) {
        // No "this." is needed: the parameter is named interBank, so it does not shadow the field
        // isInterBank.
        isInterBank = interBank;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        // Same pattern as setInterBank: the parameter online assigns the field isOnline directly.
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

    public void setListInterval(SMapPojo listInterval) {
        this.listInterval = listInterval;
    }

    public SMapPojo getListPurposeCode() {
        return listPurposeCode;
    }

    public void setListPurposeCode(SMapPojo listPurposeCode) {
        this.listPurposeCode = listPurposeCode;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTimeCreated() {
        return timeCreated;
    }

    public void setTimeCreated(String timeCreated) {
        this.timeCreated = timeCreated;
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


    // Parcelable impl
    public static final Parcelable.Creator<SForexListOwnAccountCrossCcy> CREATOR = new Parcelable.Creator<SForexListOwnAccountCrossCcy>() {
        // Android looks up the public static CREATOR field when unparcelling. This method hands
        // over the parcel positioned at this object's data, and the protected constructor consumes
        // exactly the values writeToParcel produced.
        @Override
        public SForexListOwnAccountCrossCcy createFromParcel(Parcel parcel) {
            return new SForexListOwnAccountCrossCcy(parcel);
        }

        // Returns an array of the requested length with every slot null; the caller fills the
        // slots afterward.
        @Override
        public SForexListOwnAccountCrossCcy[] newArray(int sizes) {
            return new SForexListOwnAccountCrossCcy[sizes];
        }
    };

    /**
     * Returning 0 declares that the flattened form holds no file descriptors, which is true
     * because every field is a string, a byte or a serialized object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flag argument is ignored. The sequence of writes here is the wire format, and it does
     * not follow declaration order: buyingAmount and buyingAmountCcy are declared near the top but
     * written last. A new field must be appended at the same position here and in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(amount);
        parcel.writeString(amountCcy);
        parcel.writeString(beneAccountCcy);
        // Encodes true as 1 and false as 0 in one byte; the constructor turns any nonzero byte
        // back into true.
        parcel.writeByte((byte) (beneAccountMcBit ? 1 : 0));
        parcel.writeString(beneAccountName);
        parcel.writeString(beneAccountNo);
        parcel.writeString(beneAccountStatusCode);
        parcel.writeString(beneAccountType);
        parcel.writeByte((byte) (beneIsExisting ? 1 : 0));
        parcel.writeString(beneNickName);
        parcel.writeString(beneficiaryAvailableBalance);
        parcel.writeString(beneficiaryBalance);
        parcel.writeString(beneficiaryBankBranchCode);
        parcel.writeString(beneficiaryBankCode);
        parcel.writeString(beneficiaryBankName);
        parcel.writeString(beneficiaryHoldBalance);
        parcel.writeString(createdBy);
        parcel.writeString(debitAccountBranch);
        parcel.writeString(debitAccountCcy);
        parcel.writeByte((byte) (debitAccountMcBit ? 1 : 0));
        parcel.writeString(debitAccountNo);
        parcel.writeString(debitAccountType);
        parcel.writeString(debitBankCode);
        parcel.writeString(debitCif);
        parcel.writeString(debitUserName);
        parcel.writeString(email);
        // errorCode and errorDesc sit in the middle of the sequence, between email and
        // exchangeRate, even though they are declared first.
        parcel.writeString(errorCode);
        parcel.writeString(errorDesc);
        parcel.writeString(exchangeRate);
        parcel.writeString(exchangeRateCcy);
        parcel.writeByte((byte) (futureDateFlag ? 1 : 0));
        parcel.writeByte((byte) (isInterBank ? 1 : 0));
        parcel.writeByte((byte) (isOnline ? 1 : 0));
        parcel.writeString(listBeneAccountCcyCode);
        parcel.writeString(listCcyCode);
        // writeSerializable runs full Java serialization, including class names, so it costs far
        // more than the string writes. It requires SMapPojo and everything it holds to be
        // Serializable. A null value is written as a null marker and comes back as null.
        parcel.writeSerializable(listInterval);
        parcel.writeSerializable(listPurposeCode);
        parcel.writeString(paymentId);
        parcel.writeString(productCode);
        parcel.writeString(productName);
        parcel.writeString(referenceNo);
        parcel.writeString(remark);
        parcel.writeByte((byte) (registerFlag ? 1 : 0));
        parcel.writeByte((byte) (saveBeneFlag ? 1 : 0));
        parcel.writeString(source);
        parcel.writeString(telephone);
        parcel.writeString(timeCreated);
        parcel.writeString(transferDate);
        parcel.writeString(transferServiceCode);
        parcel.writeString(transferStatus);
        parcel.writeString(transferStatusDesc);
        parcel.writeString(version);
        // Written after version and before buyingAmountCcy, matching the final two reads in the
        // constructor.
        parcel.writeString(buyingAmount);
        parcel.writeString(buyingAmountCcy);
    }

    /**
     * Starts with every String and SMapPojo null and every boolean false until setters are called.
     */
    public SForexListOwnAccountCrossCcy(){ }

    /**
     * Reads the values in exactly the order writeToParcel wrote them, because a Parcel carries no
     * field names. For example, if the write side added a string after amount without a matching
     * read here, amountCcy would receive that new string, beneAccountCcy would receive the old
     * amountCcy, and every later read would be shifted. That shift would typically end in wrong
     * booleans or a ClassCastException at the SMapPojo casts.
     */
    protected SForexListOwnAccountCrossCcy(Parcel parcel) {
        amount = parcel.readString();
        amountCcy = parcel.readString();
        beneAccountCcy = parcel.readString();
        beneAccountMcBit = parcel.readByte() != 0;            // myByte == 0 return false. byte != 0 return true
        beneAccountName = parcel.readString();
        beneAccountNo = parcel.readString();
        beneAccountStatusCode = parcel.readString();
        beneAccountType = parcel.readString();
        // Read position must stay right after beneAccountType, as on the write side, or this flag
        // picks up a byte from a neighbouring value.
        beneIsExisting = parcel.readByte() != 0;
        beneNickName = parcel.readString();
        beneficiaryAvailableBalance = parcel.readString();
        beneficiaryBalance = parcel.readString();
        beneficiaryBankBranchCode = parcel.readString();
        beneficiaryBankCode = parcel.readString();
        beneficiaryBankName = parcel.readString();
        beneficiaryHoldBalance = parcel.readString();
        createdBy = parcel.readString();
        debitAccountBranch = parcel.readString();
        debitAccountCcy = parcel.readString();
        debitAccountMcBit = parcel.readByte() != 0;
        debitAccountNo = parcel.readString();
        debitAccountType = parcel.readString();
        debitBankCode = parcel.readString();
        debitCif = parcel.readString();
        debitUserName = parcel.readString();
        email = parcel.readString();
        errorCode = parcel.readString();
        errorDesc = parcel.readString();
        exchangeRate = parcel.readString();
        exchangeRateCcy = parcel.readString();
        // These three flags are read back to back, in the same order they were written:
        // futureDateFlag, isInterBank, isOnline.
        futureDateFlag = parcel.readByte() != 0;
        isInterBank = parcel.readByte() != 0;
        isOnline = parcel.readByte() != 0;
        listBeneAccountCcyCode = parcel.readString();
        listCcyCode = parcel.readString();
        // readSerializable returns a Serializable, and the cast throws ClassCastException if the
        // object at this position is not an SMapPojo. That happens when the read and write orders
        // drift apart.
        listInterval = (SMapPojo) parcel.readSerializable();
        listPurposeCode = (SMapPojo) parcel.readSerializable();
        paymentId = parcel.readString();
        productCode = parcel.readString();
        productName = parcel.readString();
        referenceNo = parcel.readString();
        remark = parcel.readString();
        registerFlag = parcel.readByte() != 0;
        saveBeneFlag = parcel.readByte() != 0;
        source = parcel.readString();
        telephone = parcel.readString();
        timeCreated = parcel.readString();
        transferDate = parcel.readString();
        transferServiceCode = parcel.readString();
        transferStatus = parcel.readString();
        transferStatusDesc = parcel.readString();
        version = parcel.readString();
        // Read last, just as the write side puts buyingAmount and buyingAmountCcy after version.
        buyingAmount = parcel.readString();
        buyingAmountCcy = parcel.readString();
    }

}
