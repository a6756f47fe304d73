/*
 * Holds a card limit-change request (pan, chunk, e-commerce and recurring BigDecimal limits)
 * together with an online session id and an OTP response code, and makes it Parcelable.
 * writeToParcel writes the six fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.brivevex.byon.core.model.remote.card

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class OdcChangeLimitAcknowledgementRequest(
    val pan: String,
    val chunk: String,
    val eCommerceLimit: BigDecimal,
    val recurringLimit: BigDecimal,
    val onlineSessionId: String,
    val responseCodeOTP: String
) : Parcelable {
    /**
     * Reads must follow the write order exactly: swapping two lines mixes up values or fails the
     * BigDecimal cast, and each !! throws if a null string comes back.
     */
    constructor(parcel: Parcel) : this(
        pan = parcel.readString()!!,
        chunk = parcel.readString()!!,
        eCommerceLimit = parcel.readSerializable() as BigDecimal,
        recurringLimit = parcel.readSerializable() as BigDecimal,
        onlineSessionId = parcel.readString()!!,
        responseCodeOTP = parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pan)
        dest.writeString(chunk)
        // BigDecimal has no dedicated Parcel method, so it goes through Java serialization and is
        // cast back on read.
        dest.writeSerializable(eCommerceLimit)
        dest.writeSerializable(recurringLimit)
        dest.writeString(onlineSessionId)
        dest.writeString(responseCodeOTP)
    }

    companion object CREATOR : Parcelable.Creator<OdcChangeLimitAcknowledgementRequest> {
        override fun createFromParcel(parcel: Parcel) = OdcChangeLimitAcknowledgementRequest(parcel)

        override fun newArray(size: Int): Array<OdcChangeLimitAcknowledgementRequest?> {
            return arrayOfNulls(size)
        }
    }
}
