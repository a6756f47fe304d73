/*
 * Carries one account record, made of eleven strings and two boolean flags, and moves it between
 * Android components as a Parcelable. writeToParcel emits the 13 fields in a fixed order, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order. The
 * two must change together, or values land in the wrong fields. Apart from that constructor,
 * nothing here assigns the fields, so a default-constructed instance returns null or false from
 * every getter.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class SListAccount extends SoapBaseWithParcelable {
    private static final long serialVersionUID = 5897188841951548984L;
    private String accountCcy;
    private String accountId;
    private String accountNo;
    private String accountType;
    private String accountUUID;
    private String availableBalance;
    private String branchCode;
    private String cif;
    private boolean del;
    private boolean includeFee;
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

    public String getAccountUUID() {
        return accountUUID;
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

    public boolean isDel() {
        return del;
    }

    public boolean isIncludeFee() {
        return includeFee;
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

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the only special content
        // this value can report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountCcy);
        dest.writeString(this.accountId);
        dest.writeString(this.accountNo);
        dest.writeString(this.accountType);
        dest.writeString(this.accountUUID);
        dest.writeString(this.availableBalance);
        dest.writeString(this.branchCode);
        dest.writeString(this.cif);
        // Each flag is stored as one byte, 1 for true and 0 for false, and the constructor turns
        // it back into a boolean with != 0.
        dest.writeByte(this.del ? (byte) 1 : (byte) 0);
        dest.writeByte(this.includeFee ? (byte) 1 : (byte) 0);
        dest.writeString(this.mcBit);
        dest.writeString(this.productCode);
        dest.writeString(this.productName);
    }

    /**
     * Leaves every field at its default, null for the strings and false for del and includeFee.
     */
    public SListAccount() {
    }

    protected SListAccount(Parcel in) {
        this.accountCcy = in.readString();
        this.accountId = in.readString();
        this.accountNo = in.readString();
        this.accountType = in.readString();
        this.accountUUID = in.readString();
        this.availableBalance = in.readString();
        this.branchCode = in.readString();
        this.cif = in.readString();
        this.del = in.readByte() != 0;
        this.includeFee = in.readByte() != 0;
        this.mcBit = in.readString();
        this.productCode = in.readString();
        this.productName = in.readString();
    }

    /**
     * Android finds this static field by its name to rebuild instances. createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an array whose slots are null.
     */
    public static final Parcelable.Creator<SListAccount> CREATOR = new Parcelable.Creator<SListAccount>() {
        @Override
        public SListAccount createFromParcel(Parcel source) {
            return new SListAccount(source);
        }

        @Override
        public SListAccount[] newArray(int size) {
            return new SListAccount[size];
        }
    };
}
