/*
 * Holds a video KYC request and flattens it into a Parcel as three strings, which the CREATOR
 * companion reads back in the same order.
 */
package com.brivevex.byon.core.model.remote.vkyc

import android.os.Parcel
import android.os.Parcelable

data class RequestVKYC(
    val guid: String = "",
    val customerId: String = "",
    val channel: String = CHANNEL,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(guid)
            writeString(customerId)
            writeString(channel)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestVKYC> {
        /**
         * Used only when the constructor omits channel; unparceling reads the stored channel
         * instead, so a parceled copy keeps whatever value it was built with.
         */
        private const val CHANNEL = "ONEMOBILEVIDEO"

        override fun createFromParcel(parcel: Parcel): RequestVKYC {
            return with(parcel) {
                RequestVKYC(
                    guid = readString()!!,
                    customerId = readString()!!,
                    channel = readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<RequestVKYC?> {
            return arrayOfNulls(size)
        }
    }


}
