/*
 * Parcels a single onlineSessionId string, which the Creator reads back with !!. The companion
 * exposes CREATOR as a static field through @JvmField, which is where Android's Parcelable lookup
 * finds it.
 */
package com.brivevex.byon.core.model.remote.user

import android.os.Parcel
import android.os.Parcelable

data class DeleteAccountConfirmationResponse(val onlineSessionId: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(onlineSessionId)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DeleteAccountConfirmationResponse> {
        override fun createFromParcel(parcel: Parcel): DeleteAccountConfirmationResponse {
            return DeleteAccountConfirmationResponse(
                parcel.readString()!!,
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to fill in.
         */
        override fun newArray(size: Int): Array<DeleteAccountConfirmationResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteAccountConfirmationResponse> = Creator()
    }
}
