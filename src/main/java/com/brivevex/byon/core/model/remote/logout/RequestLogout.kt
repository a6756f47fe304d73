/*
 * Carries the cif and session id for a logout and parcels them by hand as two strings.
 */
package com.brivevex.byon.core.model.remote.logout

import android.os.Parcel
import android.os.Parcelable

data class RequestLogout(
    val cif: String,
    val sessionId: String
) : Parcelable {

    class Creator : Parcelable.Creator<RequestLogout> {
        override fun createFromParcel(parcel: Parcel): RequestLogout {
            // Reads in the same order writeToParcel writes, so swapping either side would put the
            // session id into cif.
            return RequestLogout(
                cif = parcel.readString()!!,
                sessionId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RequestLogout?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestLogout> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cif)
        out.writeString(sessionId)
    }
}
