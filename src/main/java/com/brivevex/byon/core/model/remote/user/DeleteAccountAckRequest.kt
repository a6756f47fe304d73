/*
 * Parcels the three strings of a delete-account acknowledgement, writing and reading them by
 * position in the order tacId, onlineSessionId, responseCodeOTP. All three are Strings and no
 * field names are stored, so swapping a write or a read would mix up the fields without any error.
 */
package com.brivevex.byon.core.model.remote.user

import android.os.Parcel
import android.os.Parcelable

data class DeleteAccountAckRequest(
    val tacId: String,
    val onlineSessionId: String,
    val responseCodeOTP: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tacId)
        parcel.writeString(onlineSessionId)
        parcel.writeString(responseCodeOTP)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DeleteAccountAckRequest> {
        override fun createFromParcel(parcel: Parcel): DeleteAccountAckRequest {
            // The argument order matches the writes above, and !! throws if a slot holds null.
            return DeleteAccountAckRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<DeleteAccountAckRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteAccountAckRequest> = Creator()
    }
}
