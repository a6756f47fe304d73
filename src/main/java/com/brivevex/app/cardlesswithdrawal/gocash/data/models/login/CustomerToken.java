/*
 * Holds a token record made of a serial number, a device number, a token type and an int return
 * code, and makes it Parcelable so it can pass between Android components or sit in typed lists
 * inside other parcels. The Parcel constructor and writeToParcel must agree on field order. That
 * order starts with returnCode rather than following the field declarations.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.data.models.login;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerToken implements Parcelable {
    private String serialNo;

    private String deviceNumber;

    private String tokenType;

    private int returnCode;

    /**
     * The read order must match writeToParcel exactly; returnCode comes first there, so reordering
     * either side corrupts every later value.
     */
    protected CustomerToken(Parcel in) {
        returnCode = in.readInt();
        serialNo = in.readString();
        deviceNumber = in.readString();
        tokenType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(returnCode);
        dest.writeString(serialNo);
        dest.writeString(deviceNumber);
        dest.writeString(tokenType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this field by name, and LoginResponseObject also passes it directly to
     * readTypedList.
     */
    public static final Creator<CustomerToken> CREATOR = new Creator<CustomerToken>() {
        @Override
        public CustomerToken createFromParcel(Parcel in) {
            return new CustomerToken(in);
        }

        @Override
        public CustomerToken[] newArray(int size) {
            return new CustomerToken[size];
        }
    };

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

}
