/*
 * Account record with eleven string fields that can be passed between Android components as a
 * Parcelable: currency, id, number, type, available balance, balance, branch code, cif, mcBit,
 * product code and product name. writeToParcel and the Parcel constructor handle these fields in
 * the same fixed order, and CREATOR calls that constructor. A parcel is therefore rebuilt by
 * reading the values back exactly as they were written.
 */
package com.norlanix.brivevex.mbanking2.bean.result.sunRetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class SAccountListing  extends SoapBaseWithParcelable {

    private static final long serialVersionUID = 4204175727040586937L;

    private String accountCcy;
    private String accountId;
    private String accountNo;
    private String accountType;
    private String availableBalance;
    private String balance;
    private String branchCode;
    private String cif;
    private String mcBit;
    private String productCode;
    private String productName;

    public String getAccountCcy() { return accountCcy; }
    public String getAccountId() { return accountId; }
    public String getAccountNo() { return accountNo; }
    public String getAccountType() { return accountType; }
    public String getAvailableBalance() { return availableBalance; }
    public String getBalance() { return balance; }
    public String getBranchCode() { return branchCode; }
    public String getCif() { return cif; }
    public String getMcBit() { return mcBit; }
    public String getProductCode() { return productCode; }
    public String getProductName() { return productName; }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor; adding or moving a field in
        // only one of them shifts every later value into the wrong field.
        dest.writeString(accountCcy);
        dest.writeString(accountId);
        dest.writeString(accountNo);
        dest.writeString(accountType);
        dest.writeString(availableBalance);
        dest.writeString(balance);
        dest.writeString(branchCode);
        dest.writeString(cif);
        dest.writeString(mcBit);
        dest.writeString(productCode);
        dest.writeString(productName);
    }

    /**
     * No-argument constructor; every field starts null.
     */
    public SAccountListing() { }

    /**
     * Reads the strings in the order writeToParcel wrote them; writeString and readString carry
     * null too, so a null field comes back null.
     */
    protected SAccountListing(Parcel in) {
        this.accountCcy = in.readString();
        this.accountId = in.readString();
        this.accountNo = in.readString();
        this.accountType = in.readString();
        this.availableBalance = in.readString();
        this.balance = in.readString();
        this.branchCode = in.readString();
        this.cif = in.readString();
        this.mcBit = in.readString();
        this.productCode = in.readString();
        this.productName = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling; newArray builds
     * typed arrays for parcelled arrays of this class.
     */
    public static final Parcelable.Creator<SAccountListing> CREATOR = new Parcelable.Creator<SAccountListing>() {
        @Override
        public SAccountListing createFromParcel(Parcel source) {
            return new SAccountListing(source);
        }

        @Override
        public SAccountListing[] newArray(int size) {
            return new SAccountListing[size];
        }
    };
}
