/*
 * Wraps a single online session id as a Parcelable. Its constructor reads back the one string that
 * writeToParcel writes.
 */
package com.brivevex.byon.core.model.remote.card

import android.os.Parcel
import android.os.Parcelable

data class OdcChangeLimitConfirmationResponse(
    val onlineSessionId: String = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        onlineSessionId = parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(onlineSessionId)
    }

    companion object CREATOR : Parcelable.Creator<OdcChangeLimitConfirmationResponse> {
        override fun createFromParcel(parcel: Parcel) = OdcChangeLimitConfirmationResponse(parcel)

        override fun newArray(size: Int): Array<OdcChangeLimitConfirmationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
