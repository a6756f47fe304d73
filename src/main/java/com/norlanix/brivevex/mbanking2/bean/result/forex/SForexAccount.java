package com.norlanix.brivevex.mbanking2.bean.result.forex;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

/**
 * The account of a forex fund-transfer form, passable through a Parcel with the form.
 */
public class SForexAccount extends SoapBaseWithParcelable {
    private static final long serialVersionUID = -4101839615392447325L;

    public SForexAccount() {
    }

    protected SForexAccount(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<SForexAccount> CREATOR = new Parcelable.Creator<SForexAccount>() {
        @Override
        public SForexAccount createFromParcel(Parcel source) {
            return new SForexAccount(source);
        }

        @Override
        public SForexAccount[] newArray(int size) {
            return new SForexAccount[size];
        }
    };
}
