/*
 * Describes one account record, mostly as strings plus the int ccJoin and a checked flag, and
 * makes it Parcelable so it can pass between Android components or sit inside other parcels. The
 * Parcel constructor and writeToParcel form a pair: every field is written and read in one fixed
 * order. CREATOR is the entry point the framework uses to rebuild instances. Getters and setters
 * expose every field and perform no checks.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.data.models.login;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountList implements Parcelable {
    private String productCode;

    private String accountCcy;

    private String accountNo;

    private String accountStatus;

    private String accountType;

    private String ccHolderType;

    private String branchCode;

    private String mcBit;

    private String userCode;

    private String cif;

    private int ccJoin;

    private String ccNumber;

    private String createdBy;

    private String sourceFlag;

    /**
     * Selection flag kept alongside the account data; it is parcelled too, so a selection survives
     * a round trip.
     */
    private boolean isChecked;

    /**
     * Sole constructor; it rebuilds the object by reading values in exactly the order
     * writeToParcel wrote them. Adding, removing or reordering a field in one method but not the
     * other shifts every later read onto the wrong value.
     */
    protected AccountList(Parcel in) {
        productCode = in.readString();
        accountCcy = in.readString();
        accountNo = in.readString();
        accountStatus = in.readString();
        accountType = in.readString();
        ccHolderType = in.readString();
        branchCode = in.readString();
        mcBit = in.readString();
        userCode = in.readString();
        cif = in.readString();
        ccJoin = in.readInt();
        ccNumber = in.readString();
        createdBy = in.readString();
        sourceFlag = in.readString();
        // The flag comes back from an int, so 0 reads as false and any nonzero value reads as
        // true.
        isChecked = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productCode);
        dest.writeString(accountCcy);
        dest.writeString(accountNo);
        dest.writeString(accountStatus);
        dest.writeString(accountType);
        dest.writeString(ccHolderType);
        dest.writeString(branchCode);
        dest.writeString(mcBit);
        dest.writeString(userCode);
        dest.writeString(cif);
        dest.writeInt(ccJoin);
        dest.writeString(ccNumber);
        dest.writeString(createdBy);
        dest.writeString(sourceFlag);
        // The boolean is encoded as 1 or 0 for the int read in the constructor; for example,
        // isChecked true writes 1, and 1 != 0 reads back as true.
        dest.writeInt(isChecked ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // No file descriptors are flattened here, so the content bitmask is 0.
        return 0;
    }

    /**
     * The framework finds this public static field by its name when unparcelling, so the name
     * CREATOR must not change.
     */
    public static final Creator<AccountList> CREATOR = new Creator<AccountList>() {
        @Override
        public AccountList createFromParcel(Parcel in) {
            return new AccountList(in);
        }

        @Override
        public AccountList[] newArray(int size) {
            // Returns an array of nulls sized for the framework to fill.
            return new AccountList[size];
        }
    };

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getAccountCcy() {
        return accountCcy;
    }

    public void setAccountCcy(String accountCcy) {
        this.accountCcy = accountCcy;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getMcBit() {
        return mcBit;
    }

    public void setMcBit(String mcBit) {
        this.mcBit = mcBit;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getCif() {
        return cif;
    }

    public void setCif(String cif) {
        this.cif = cif;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getSourceFlag() {
        return sourceFlag;
    }

    public void setSourceFlag(String sourceFlag) {
        this.sourceFlag = sourceFlag;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getCcHolderType() {
        return ccHolderType;
    }

    public void setCcHolderType(String ccHolderType) {
        this.ccHolderType = ccHolderType;
    }

    public int getCcJoin() {
        return ccJoin;
    }

    public void setCcJoin(int ccJoin) {
        this.ccJoin = ccJoin;
    }

    public String getCcNumber() {
        return ccNumber;
    }

    public void setCcNumber(String ccNumber) {
        this.ccNumber = ccNumber;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
