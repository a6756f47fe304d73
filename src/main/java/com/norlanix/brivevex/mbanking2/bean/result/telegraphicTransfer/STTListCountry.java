/*
 * Pairs a country code with its display name and makes the pair parcelable; writeToParcel and the
 * Parcel constructor must keep the same two-string order.
 */
package com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class STTListCountry extends SoapBaseWithParcelable {
    private static final long serialVersionUID = -2134713949784516216L;
    private String countryCode, countryName;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Code first, then name. Changing the order on only one side would silently swap the two
        // values when read back.
        dest.writeString(this.countryCode);
        dest.writeString(this.countryName);
    }

    /**
     * Both fields start null.
     */
    public STTListCountry() {
    }

    protected STTListCountry(Parcel in) {
        this.countryCode = in.readString();
        this.countryName = in.readString();
    }

    /**
     * Platform hook that rebuilds instances through the protected constructor.
     */
    public static final Parcelable.Creator<STTListCountry> CREATOR = new Parcelable.Creator<STTListCountry>() {
        @Override
        public STTListCountry createFromParcel(Parcel source) {
            return new STTListCountry(source);
        }

        @Override
        public STTListCountry[] newArray(int size) {
            return new STTListCountry[size];
        }
    };
}
