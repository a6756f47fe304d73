/*
 * Describes one entry of the QR payment account list with eleven string fields, and lets it travel
 * between Android components as a Parcelable. Only isDefaultAccount can be changed through a
 * setter; the other fields are exposed by getters alone. The Parcel constructor and writeToParcel
 * share one field order, and CREATOR calls that constructor when a parcel is read back.
 */
package com.norlanix.brivevex.mbanking2.bean.result.qrPayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

/**
 * One account entry in the QR payment account list. Every field, including flags such as
 * isDefaultAccount, is kept as the raw string received; isDefaultAccount is then set by the
 * user's tick in the list.
 */
public class SListAccountQRPay extends SoapBaseWithParcelable {

    private static final long serialVersionUID = 3510315619702797310L;

    private String accountCcy;
    private String accountId;
    private String accountNo;
    private String accountType;
    /**
     * Kept as text rather than a boolean; the setter stores whatever string is passed, null
     * included, and a null survives a parcel round trip as null.
     */
    private String isDefaultAccount;
    private String availableBalance;
    private String branchCode;
    private String cif;
    private String mcBit;
    private String productCode;
    private String productName;

    public String getAccountCcy() {
        return accountCcy;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getIsDefaultAccount() {
        return isDefaultAccount;
    }

    public void setIsDefaultAccount(String isDefaultAccount) {
        this.isDefaultAccount = isDefaultAccount;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getCif() {
        return cif;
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

    /**
     * Reads the eleven strings in exactly the order writeToParcel writes them; adding a field
     * means adding it at the same position in both methods, or every later field shifts by one.
     */
    protected SListAccountQRPay(Parcel in) {
        this.accountCcy = in.readString();
        this.accountId = in.readString();
        this.accountNo = in.readString();
        this.accountType = in.readString();
        this.isDefaultAccount = in.readString();
        this.availableBalance = in.readString();
        this.branchCode = in.readString();
        this.cif = in.readString();
        this.mcBit = in.readString();
        this.productCode = in.readString();
        this.productName = in.readString();
    }

    /**
     * Writes each field once, with accountCcy first and productName last; a null field is written
     * as a null string and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountCcy);
        dest.writeString(this.accountId);
        dest.writeString(this.accountNo);
        dest.writeString(this.accountType);
        dest.writeString(this.isDefaultAccount);
        dest.writeString(this.availableBalance);
        dest.writeString(this.branchCode);
        dest.writeString(this.cif);
        dest.writeString(this.mcBit);
        dest.writeString(this.productCode);
        dest.writeString(this.productName);
    }

    /**
     * Public no-argument constructor that leaves every field null, for building an entry outside
     * the parcel path.
     */
    public SListAccountQRPay() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild entries from a parcel; newArray returns
     * an array whose slots are all null.
     */
    public static final Parcelable.Creator<SListAccountQRPay> CREATOR = new Parcelable.Creator<SListAccountQRPay>() {
        public SListAccountQRPay createFromParcel(Parcel source) {
            return new SListAccountQRPay(source);
        }

        public SListAccountQRPay[] newArray(int size) {
            return new SListAccountQRPay[size];
        }
    };

}
