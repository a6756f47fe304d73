/*
 * Holds three strings, bankBuy, bankSell and pairCcy, behind plain accessors that store values
 * without parsing. It moves them between Android components as a Parcelable, and CREATOR rebuilds
 * instances through the Parcel constructor, which relies on the same three-string order.
 */
package com.norlanix.brivevex.mbanking2.bean.result.forex;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class SForexListPairCcy extends SoapBaseWithParcelable {

    private static final long serialVersionUID = 755274035740706125L;

    /**
     * All three values are kept as text exactly as set, and null survives a parcel round trip as
     * null.
     */
    private String bankBuy;
    private String bankSell;
    private String pairCcy;

    public String getBankBuy() {
        return bankBuy;
    }

    public String getBankSell() {
        return bankSell;
    }

    public String getPairCcy() {
        return pairCcy;
    }

    public void setBankBuy(String bankBuy) {
        this.bankBuy = bankBuy;
    }

    public void setBankSell(String bankSell) {
        this.bankSell = bankSell;
    }

    public void setPairCcy(String pairCcy) {
        this.pairCcy = pairCcy;
    }


    // Parcelable impl
    public static final Parcelable.Creator<SForexListPairCcy> CREATOR = new Parcelable.Creator<SForexListPairCcy>() {
        @Override
        public SForexListPairCcy createFromParcel(Parcel parcel) {
            return new SForexListPairCcy(parcel);
        }

        @Override
        public SForexListPairCcy[] newArray(int sizes) {
            return new SForexListPairCcy[sizes];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flag is ignored. Any new field must be written here and read at the same position in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(bankBuy);
        parcel.writeString(bankSell);
        parcel.writeString(pairCcy);
    }

    public SForexListPairCcy(){ }

    /**
     * Reads the three strings in write order. Swapping two reads would silently exchange bankBuy
     * and bankSell, because both are strings and nothing checks them.
     */
    protected SForexListPairCcy(Parcel parcel) {
        bankBuy = parcel.readString();
        bankSell = parcel.readString();
        pairCcy = parcel.readString();
    }

}
