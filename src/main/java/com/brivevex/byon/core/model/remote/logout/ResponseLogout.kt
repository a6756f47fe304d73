/*
 * Wraps the logout response text as a Parcelable that writes and reads that one string.
 */
package com.brivevex.byon.core.model.remote.logout

import android.os.Parcel
import android.os.Parcelable

data class ResponseLogout(val response: String) : Parcelable {
    class Creator : Parcelable.Creator<ResponseLogout> {
        override fun createFromParcel(parcel: Parcel): ResponseLogout {
            // The !! throws if the parcel holds a null string, while writeToParcel only writes the
            // non-null response.
            return ResponseLogout(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ResponseLogout?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseLogout> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(response)
    }
}
