/*
 * Response holding three provider strings, written to a Parcel and read back in declaration order.
 */
package com.brivevex.byon.core.model.remote.card

import android.os.Parcel
import android.os.Parcelable

data class ResponseBlockCard(
    val provider_response_code: String,
    val provider_response_text: String,
    val provider_response_detail_text: String
) : Parcelable {
    /**
     * Reads the strings in the order writeToParcel writes them; the !! throws if the parcel holds
     * a null string, which these non-null fields never write.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(provider_response_code)
        dest.writeString(provider_response_text)
        dest.writeString(provider_response_detail_text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseBlockCard> {
        override fun createFromParcel(parcel: Parcel): ResponseBlockCard {
            return ResponseBlockCard(parcel)
        }

        override fun newArray(size: Int): Array<ResponseBlockCard?> {
            return arrayOfNulls(size)
        }
    }
}
