/*
 * Holds the video KYC response identifiers and flattens them into a Parcel as three strings, which
 * the CREATOR companion reads back in the same guid, interactionId, customerId order.
 */
package com.brivevex.byon.core.model.remote.vkyc

import android.os.Parcel
import android.os.Parcelable

data class ResponseVKYC(
    val guid: String,
    val interactionId: String,
    val customerId: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(guid)
            writeString(interactionId)
            writeString(customerId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseVKYC> {
        override fun createFromParcel(parcel: Parcel): ResponseVKYC {
            return with(parcel) {
                // Reads must follow the write order exactly, since a Parcel keeps no field names;
                // swapping two lines would silently swap values.
                ResponseVKYC(
                    guid = readString()!!,
                    interactionId = readString()!!,
                    customerId = readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<ResponseVKYC?> {
            return arrayOfNulls(size)
        }
    }


}
