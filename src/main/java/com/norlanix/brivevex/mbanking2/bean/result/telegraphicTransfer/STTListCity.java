package com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

/**
 * A city of the bank-city selection (with its country), passable through a Parcel.
 */
public class STTListCity extends SoapBaseWithParcelable {
    private static final long serialVersionUID = 5120735853612804736L;
    private String cityId, cityName, countryCode, countryName;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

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

    /**
     * Writes the fields in declaration order; the Parcel constructor reads them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cityId);
        dest.writeString(this.cityName);
        dest.writeString(this.countryCode);
        dest.writeString(this.countryName);
    }

    public STTListCity() {
    }

    protected STTListCity(Parcel in) {
        this.cityId = in.readString();
        this.cityName = in.readString();
        this.countryCode = in.readString();
        this.countryName = in.readString();
    }

    public static final Parcelable.Creator<STTListCity> CREATOR = new Parcelable.Creator<STTListCity>() {
        @Override
        public STTListCity createFromParcel(Parcel source) {
            return new STTListCity(source);
        }

        @Override
        public STTListCity[] newArray(int size) {
            return new STTListCity[size];
        }
    };
}
