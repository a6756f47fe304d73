package com.norlanix.brivevex.mbanking2.bean.result.forex;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

/**
 * Class representing a forex account inside a forex result.
 **/
public class SForexAcc extends SoapBaseWithParcelable {

    /**
     * Serial version UID.
     **/
    private static final long serialVersionUID = -474158698311391445L;

    /**
     * Account's ID value.
     **/
    private String accountId;

    /**
     * Account number value.
     **/
    private String accountNumber;

    /**
     * Account type value.
     **/
    private String accountType;

    /**
     * Account display.
     **/
    private String allowDisplay;

    /**
     * These booleans are false until set and each takes one byte in the parcel.
     */
    private boolean allowTransactionFrom;

    private boolean allowTransactionTo;

    /**
     * Available balance value.
     **/
    private String availableBalances;

    /**
     * CIF value.
     **/
    private String cif;

    /**
     * Account's currency code value.
     **/
    private String currencyCode;

    /**
     * Debit branch code value.
     **/
    private String debitBranchCode;

    private int groupNumber;

    private String groupType;

    private boolean islamic;

    private String labelDebitAcc;

    private boolean mach;

    /**
     * MC bit value.
     **/
    private String mcBit;

    /**
     * Product code value.
     **/
    private String productCode;

    /**
     * Product name value.
     **/
    private String productName;

    private boolean serverChargePayer;

    private boolean shareLimit;

    private int sequenceId;

    /**
     * Method to get the account's ID value.
     *
     * @return The account's ID value.
     */
    public String getAccountId() {
        return this.accountId;
    }

    /**
     * Method to set the account's ID value.
     *
     * @param accountId The account's ID value to be set.
     */
    public void setAccountId(final String accountId) {
        this.accountId = accountId;
    }

    /**
     * Method to get the account number value.
     *
     * @return The account number value.
     */
    public String getAccountNumber() {
        return this.accountNumber;
    }

    /**
     * Method to set the account number value.
     *
     * @param accountNumber The account number value to be set.
     */
    public void setAccountNumber(final String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * Method to get the account type value.
     *
     * @return The account type value.
     */
    public String getAccountType() {
        return this.accountType;
    }

    /**
     * Method to set the account type value.
     *
     * @param accountType The account type value to be set.
     */
    public void setAccountType(final String accountType) {
        this.accountType = accountType;
    }

    /**
     * Method to get the account display value.
     *
     * @return The account display value.
     */
    public String getAllowDisplay() {
        return this.allowDisplay;
    }

    /**
     * Method to set the account display value.
     *
     * @param allowDisplay The account display value to be set.
     */
    public void setAllowDisplay(final String allowDisplay) {
        this.allowDisplay = allowDisplay;
    }

    /**
     * Method to check whether the allow transaction from value is true or false.
     *
     * @return The allow transaction from value.
     */
    public boolean isAllowTransactionFrom() {
        return this.allowTransactionFrom;
    }

    /**
     * Method to set the allow transaction from value.
     *
     * @param allowTransactionFrom The allow transaction from value to be set.
     */
    public void setAllowTransactionFrom(final boolean allowTransactionFrom) {
        this.allowTransactionFrom = allowTransactionFrom;
    }

    /**
     * Method to check whether the allow transaction to value is true or false.
     *
     * @return The allow transaction to value.
     */
    public boolean isAllowTransactionTo() {
        return this.allowTransactionTo;
    }

    /**
     * Method to set the allow transaction to value.
     *
     * @param allowTransactionTo The allow transaction to value to be set.
     */
    public void setAllowTransactionTo(final boolean allowTransactionTo) {
        this.allowTransactionTo = allowTransactionTo;
    }

    /**
     * Method to get the available balance value.
     *
     * @return The available balance value.
     */
    public String getAvailableBalances() {
        return this.availableBalances;
    }

    /**
     * Method to set the available balance value.
     *
     * @param availableBalances The available balance value to be set.
     */
    public void setAvailableBalances(final String availableBalances) {
        this.availableBalances = availableBalances;
    }

    /**
     * Method to get the CIF value.
     *
     * @return The CIF value.
     */
    public String getCif() {
        return this.cif;
    }

    /**
     * Method to set the CIF value.
     *
     * @param cif The CIF value to be set.
     */
    public void setCif(final String cif) {
        this.cif = cif;
    }

    /**
     * Method to get the currency code value.
     *
     * @return The currency code value.
     */
    public String getCurrencyCode() {
        return this.currencyCode;
    }

    /**
     * Method to set the currency code value.
     *
     * @param currencyCode The currency code value to be set.
     */
    public void setCurrencyCode(final String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getDebitBranchCode() {
        return this.debitBranchCode;
    }

    public void setDebitBranchCode(final String debitBranchCode) {
        this.debitBranchCode = debitBranchCode;
    }

    public int getGroupNumber() {
        return this.groupNumber;
    }

    public void setGroupNumber(final int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public String getGroupType() {
        return this.groupType;
    }

    public void setGroupType(final String groupType) {
        this.groupType = groupType;
    }

    /**
     * Method to check whether the islamic value is true or false.
     *
     * @return The islamic value.
     */
    public boolean isIslamic() {
        return this.islamic;
    }

    /**
     * Method to set the islamic value.
     *
     * @param islamic The islamic value to be set.
     */
    public void setIslamic(final boolean islamic) {
        this.islamic = islamic;
    }

    public String getLabelDebitAcc() {
        return this.labelDebitAcc;
    }

    public void setLabelDebitAcc(final String labelDebitAcc) {
        this.labelDebitAcc = labelDebitAcc;
    }

    /**
     * Method to check whether the mach value is true or false.
     *
     * @return The mach value.
     */
    public boolean isMach() {
        return this.mach;
    }

    /**
     * Method to set the mach value.
     *
     * @param mach The mach value to be set.
     */
    public void setMach(final boolean mach) {
        this.mach = mach;
    }

    /**
     * Method to get the MC bit value.
     *
     * @return The MC bit value.
     */
    public String getMcBit() {
        return this.mcBit;
    }

    /**
     * Method to set the MC bit value.
     *
     * @param mcBit The MC bit value to be set.
     */
    public void setMcBit(final String mcBit) {
        this.mcBit = mcBit;
    }

    /**
     * Method to get the product code value.
     *
     * @return The product code value.
     */
    public String getProductCode() {
        return this.productCode;
    }

    /**
     * Method to set the product code value.
     *
     * @param productCode The product code value to be set.
     */
    public void setProductCode(final String productCode) {
        this.productCode = productCode;
    }

    /**
     * Method to get the product name value.
     *
     * @return The product name value.
     */
    public String getProductName() {
        return this.productName;
    }

    /**
     * Method to set the product name value.
     *
     * @param productName The product name value to be set.
     */
    public void setProductName(final String productName) {
        this.productName = productName;
    }

    public boolean isServerChargePayer() {
        return this.serverChargePayer;
    }

    public void setServerChargePayer(final boolean serverChargePayer) {
        this.serverChargePayer = serverChargePayer;
    }

    public boolean isShareLimit() {
        return this.shareLimit;
    }

    public void setShareLimit(final boolean shareLimit) {
        this.shareLimit = shareLimit;
    }

    public int getSequenceId() {
        return this.sequenceId;
    }

    public void setSequenceId(final int sequenceId) {
        this.sequenceId = sequenceId;
    }

    /**
     * Method to get the serial version UID.
     * @return The serial version UID.
     */
    public static long getSerialVersionUID() {
        // Changing serialVersionUID stops Java serialization from reading objects written with the
        // old value.
        return serialVersionUID;
    }

    /**
     * Returns 0 because the parcel holds only strings, bytes and ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one by one. A
     * Parcel carries no field names, so adding, removing or reordering a write here without the
     * matching read shifts every later value. For example, the groupNumber int would then be read
     * as part of a string.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // writeString accepts null and readString gives null back, so string fields that were
        // never set come back as null.
        dest.writeString(this.accountId);
        dest.writeString(this.accountNumber);
        dest.writeString(this.accountType);
        dest.writeString(this.allowDisplay);
        // Each flag is written as one byte, 1 for true and 0 for false, and the constructor reads
        // it back with a non-zero test.
        dest.writeByte(this.allowTransactionFrom ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowTransactionTo ? (byte) 1 : (byte) 0);
        dest.writeString(this.availableBalances);
        dest.writeString(this.cif);
        dest.writeString(this.currencyCode);
        dest.writeString(this.debitBranchCode);
        // Ints are written in full. An unset groupNumber or sequenceId travels as 0, the field
        // default.
        dest.writeInt(this.groupNumber);
        dest.writeString(this.groupType);
        dest.writeByte(this.islamic ? (byte) 1 : (byte) 0);
        dest.writeString(this.labelDebitAcc);
        dest.writeByte(this.mach ? (byte) 1 : (byte) 0);
        dest.writeString(this.mcBit);
        dest.writeString(this.productCode);
        dest.writeString(this.productName);
        dest.writeByte(this.serverChargePayer ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shareLimit ? (byte) 1 : (byte) 0);
        // sequenceId is the last value written. Anything added after it must also be read last in
        // the constructor.
        dest.writeInt(this.sequenceId);
    }

    /**
     * Constructor of the class.
     */
    public SForexAcc() {
    }

    /**
     * Parcelable constructor.
     * @param in Parcelable object
     */
    protected SForexAcc(Parcel in) {
        // Reads must stay in exactly the order of writeToParcel. Each line pairs with the write at
        // the same position.
        this.accountId = in.readString();
        this.accountNumber = in.readString();
        this.accountType = in.readString();
        this.allowDisplay = in.readString();
        // Any non-zero byte reads as true, which matches the 1 or 0 written for each flag.
        this.allowTransactionFrom = in.readByte() != 0;
        this.allowTransactionTo = in.readByte() != 0;
        this.availableBalances = in.readString();
        this.cif = in.readString();
        this.currencyCode = in.readString();
        this.debitBranchCode = in.readString();
        this.groupNumber = in.readInt();
        this.groupType = in.readString();
        this.islamic = in.readByte() != 0;
        this.labelDebitAcc = in.readString();
        this.mach = in.readByte() != 0;
        this.mcBit = in.readString();
        this.productCode = in.readString();
        this.productName = in.readString();
        this.serverChargePayer = in.readByte() != 0;
        this.shareLimit = in.readByte() != 0;
        this.sequenceId = in.readInt();
    }

    /**
     * Parcelable creator.
     */
    public static final Parcelable.Creator<SForexAcc> CREATOR = new Parcelable.Creator<SForexAcc>() {
        // Android looks up the public static field named CREATOR to rebuild this class from a
        // Parcel, so the field must keep that name and type.
        @Override
        public SForexAcc createFromParcel(Parcel source) {
            return new SForexAcc(source);
        }

        @Override
        public SForexAcc[] newArray(int size) {
            // Returns an array of the requested size holding only nulls; the caller fills the
            // entries.
            return new SForexAcc[size];
        }
    };
}
