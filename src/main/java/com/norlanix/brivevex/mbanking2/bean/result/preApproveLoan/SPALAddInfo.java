/*
 * Carries a disbursement account string that can pass between Android components as a Parcelable.
 * writeToParcel writes the string, the Parcel constructor reads it back, and CREATOR rebuilds
 * instances from a parcel.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class SPALAddInfo extends SoapBaseWithParcelable {
    private static final long serialVersionUID = -4946885786892398299L;

    private String disbursementAccount;

    public String getDisbursementAccount() {
        return disbursementAccount;
    }

    public void setDisbursementAccount(String disbursementAccount) {
        this.disbursementAccount = disbursementAccount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only this field is written. Any field added later must be written here and read in the
        // Parcel constructor in the same order.
        dest.writeString(this.disbursementAccount);
    }

    @Override
    public int describeContents() {
        // Returns zero because the parcel holds no file descriptors.
        return 0;
    }

    protected SPALAddInfo(Parcel in) {
        this.disbursementAccount = in.readString();
    }

    public static final Parcelable.Creator<SPALAddInfo> CREATOR = new Parcelable.Creator<SPALAddInfo>() {
        @Override
        public SPALAddInfo createFromParcel(Parcel source) {
            return new SPALAddInfo(source);
        }

        @Override
        public SPALAddInfo[] newArray(int size) {
            return new SPALAddInfo[size];
        }
    };
}
