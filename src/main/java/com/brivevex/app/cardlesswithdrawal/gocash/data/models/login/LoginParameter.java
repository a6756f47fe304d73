package com.brivevex.app.cardlesswithdrawal.gocash.data.models.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The "parameters" part of the login data handed to the module (the request the login response
 * echoes). The module reads none of its values, so only its place in the Parcel is kept.
 */
public class LoginParameter implements Parcelable {

    protected LoginParameter(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginParameter> CREATOR = new Creator<LoginParameter>() {
        @Override
        public LoginParameter createFromParcel(Parcel in) {
            return new LoginParameter(in);
        }

        @Override
        public LoginParameter[] newArray(int size) {
            return new LoginParameter[size];
        }
    };
}
