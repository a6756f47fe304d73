/*
 * Describes a bank entry (address, city, country, maintenance flag and a swift-validity flag) that
 * can travel between Android components as a Parcel. writeToParcel writes the fields in a fixed
 * sequence. The protected Parcel constructor reads them back in that same sequence, and CREATOR
 * hands that constructor to the platform. All three must therefore change together.
 */
package com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class STTListBank extends SoapBaseWithParcelable {

    private static final long serialVersionUID = 5850096707746043575L;
    private String address1, bankId, bankName, cityCode, cityId, cityName, countryCode, countryName, maintenanceFlag;
    /**
     * Stored in the parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean isValidBankSwift;

    public String getAddress1() {
        return address1;
    }


    public String getBankId() {
        return bankId;
    }


    public String getBankName() {
        return bankName;
    }


    public String getCityCode() {
        return cityCode;
    }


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


    public boolean isValidBankSwift() {
        return isValidBankSwift;
    }


    public String getMaintenanceFlag() {
        return maintenanceFlag;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format and must match the reads in the Parcel constructor
        // exactly, including the boolean byte between countryName and maintenanceFlag. Otherwise
        // every later field is read shifted.
        dest.writeString(this.address1);
        dest.writeString(this.bankId);
        dest.writeString(this.bankName);
        dest.writeString(this.cityCode);
        dest.writeString(this.cityId);
        dest.writeString(this.cityName);
        dest.writeString(this.countryCode);
        dest.writeString(this.countryName);
        dest.writeByte(this.isValidBankSwift ? (byte) 1 : (byte) 0);
        dest.writeString(this.maintenanceFlag);
    }

    /**
     * Leaves all strings null and isValidBankSwift false.
     */
    public STTListBank() {
    }

    protected STTListBank(Parcel in) {
        this.address1 = in.readString();
        this.bankId = in.readString();
        this.bankName = in.readString();
        this.cityCode = in.readString();
        this.cityId = in.readString();
        this.cityName = in.readString();
        this.countryCode = in.readString();
        this.countryName = in.readString();
        // Any non-zero byte counts as true, so only 0 gives false.
        this.isValidBankSwift = in.readByte() != 0;
        this.maintenanceFlag = in.readString();
    }

    /**
     * Parcel uses this to rebuild instances; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<STTListBank> CREATOR = new Parcelable.Creator<STTListBank>() {
        @Override
        public STTListBank createFromParcel(Parcel source) {
            return new STTListBank(source);
        }

        @Override
        public STTListBank[] newArray(int size) {
            return new STTListBank[size];
        }
    };
}
