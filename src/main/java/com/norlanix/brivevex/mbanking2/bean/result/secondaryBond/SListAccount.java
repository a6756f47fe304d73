/*
 * Describes one account: its identifiers, type, available balance, CIF, currency and product. The
 * class is Parcelable, so Android can pass it between components. writeToParcel writes the eleven
 * strings in a fixed order, and the Parcel constructor reads them back in the same order. CREATOR
 * is the entry point Android uses to rebuild an instance. The two orders form a contract: adding,
 * removing or reordering a field on one side only shifts every later value into the wrong field.
 */
package com.norlanix.brivevex.mbanking2.bean.result.secondaryBond;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class SListAccount extends SoapBaseWithParcelable {

    private static final long serialVersionUID = -6890940245712146892L;

    private String accountUUID;
    private String accountId;
    private String accountNumber;
    private String accountType;
    private String availableBalance;
    private String cif;
    private String currencyCode;
    private String mcBit;
    private String productCode;
    private String productName;
    private String debitBranchCode;

    public String getAccountUUID() {
        return accountUUID;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getCif() {
        return cif;
    }

    public String getCurrencyCode() {
        return currencyCode;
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

    public String getDebitBranchCode() {
        return debitBranchCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountUUID);
        dest.writeString(this.accountId);
        dest.writeString(this.accountNumber);
        dest.writeString(this.accountType);
        dest.writeString(this.availableBalance);
        dest.writeString(this.cif);
        dest.writeString(this.currencyCode);
        dest.writeString(this.mcBit);
        dest.writeString(this.productCode);
        dest.writeString(this.productName);
        dest.writeString(this.debitBranchCode);
    }

    /**
     * Leaves every field null; instances restored from a parcel use the Parcel constructor
     * instead.
     */
    public SListAccount() {
    }

    /**
     * Must read exactly as many strings as writeToParcel wrote, in the same order; a null written
     * for a field is read back as null.
     */
    protected SListAccount(Parcel in) {
        this.accountUUID = in.readString();
        this.accountId = in.readString();
        this.accountNumber = in.readString();
        this.accountType = in.readString();
        this.availableBalance = in.readString();
        this.cif = in.readString();
        this.currencyCode = in.readString();
        this.mcBit = in.readString();
        this.productCode = in.readString();
        this.productName = in.readString();
        this.debitBranchCode = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances, and newArray only allocates an
     * array of nulls of the requested size.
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
