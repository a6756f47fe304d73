package com.brivevex.mobile.softwaretoken.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The soft token services' reply envelope: error code ("000000" is success), its description and
 * the activation data. Parcelable because VerifyCodeActivity keeps the verify-code request's reply
 * in its saved state.
 */
public class MasterParam implements Parcelable {
    private String errorCode;
    private String errorDesc;
    private ResponseObject responseObject;

    protected MasterParam(Parcel in) {
        errorCode = in.readString();
        errorDesc = in.readString();
        responseObject = in.readParcelable(ResponseObject.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorCode);
        dest.writeString(errorDesc);
        dest.writeParcelable(responseObject, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MasterParam> CREATOR = new Creator<MasterParam>() {
        @Override
        public MasterParam createFromParcel(Parcel in) {
            return new MasterParam(in);
        }

        @Override
        public MasterParam[] newArray(int size) {
            return new MasterParam[size];
        }
    };

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public ResponseObject getResponseObject() {
        return responseObject;
    }
}
