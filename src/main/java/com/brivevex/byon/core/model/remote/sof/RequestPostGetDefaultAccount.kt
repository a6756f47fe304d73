/*
 * Wraps one user code for a get-default-account request. Gson sends it under the JSON key userCd,
 * and a Parcel round-trips it as a single string.
 */
package com.brivevex.byon.core.model.remote.sof

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RequestPostGetDefaultAccount(

    @SerializedName("userCd")
    val userCD: String

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userCD)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RequestPostGetDefaultAccount> {
        /**
         * Reads the one string that writeToParcel wrote. A null read throws at !! instead of
         * reaching the non-null userCD.
         */
        override fun createFromParcel(parcel: Parcel): RequestPostGetDefaultAccount {
            return RequestPostGetDefaultAccount(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RequestPostGetDefaultAccount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestPostGetDefaultAccount> = Creator()
    }
}
