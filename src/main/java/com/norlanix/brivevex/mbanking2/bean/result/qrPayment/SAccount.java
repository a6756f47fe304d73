/*
 * Holds one account's product name, number, available balance and type as strings for QR payment
 * results, and lets Android pass it between components as a Parcelable. writeToParcel and the
 * Parcel constructor move the four fields in one fixed order, and CREATOR calls that constructor
 * to rebuild an instance.
 */
package com.norlanix.brivevex.mbanking2.bean.result.qrPayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class SAccount extends SoapBaseWithParcelable {
    private static final long serialVersionUID = 1825419047513706519L;

    //attr
    private String productName, accountNo, availableBalance,
    accountType ;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * Returns 0 because the object writes only strings and holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these four writes must match the reads in SAccount(Parcel); swapping two lines
     * would, for example, put the account number into productName on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productName);
        dest.writeString(this.accountNo);
        dest.writeString(this.availableBalance);
        dest.writeString(this.accountType);
    }

    protected SAccount(Parcel in) {
        this.productName = in.readString();
        this.accountNo = in.readString();
        this.availableBalance = in.readString();
        this.accountType = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to unmarshal SAccount; newArray only
     * allocates an array whose slots are null.
     */
    public static final Parcelable.Creator<SAccount> CREATOR = new Parcelable.Creator<SAccount>() {
        @Override
        public SAccount createFromParcel(Parcel source) {
            return new SAccount(source);
        }

        @Override
        public SAccount[] newArray(int size) {
            return new SAccount[size];
        }
    };
}
