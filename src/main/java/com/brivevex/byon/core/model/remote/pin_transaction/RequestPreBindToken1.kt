/*
 * Carries a user name, CIF value, device fingerprint and online session id as a request object
 * that Android can pass between components through a Parcel. writeToParcel and the parcel
 * constructor must agree on field order, because a Parcel stores no field names.
 */
package com.brivevex.byon.core.model.remote.pin_transaction

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RequestPreBindToken1(
    val userName: String? = "",
    val userCif: String? = "",
    val deviceFingerPrint: String? = "",
    val onlineSessionId: String? = "",
) : Parcelable {
    /**
     * Reads the fields in the order they were written, and any of them may come back null, which
     * the nullable types accept.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(userCif)
        parcel.writeString(deviceFingerPrint)
        parcel.writeString(onlineSessionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestPreBindToken1> {
        override fun createFromParcel(parcel: Parcel): RequestPreBindToken1 {
            return RequestPreBindToken1(parcel)
        }

        override fun newArray(size: Int): Array<RequestPreBindToken1?> {
            return arrayOfNulls(size)
        }
    }
}
