/*
 * Carries the pan, chunk and the two BigDecimal limits as a Parcelable. It matches the
 * acknowledgement request without the session id and OTP code, and uses the same fixed write/read
 * order between writeToParcel and the Parcel constructor.
 */
package com.brivevex.byon.core.model.remote.card

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class OdcChangeLimitConfirmationRequest(
    val pan: String,
    val chunk: String,
    val eCommerceLimit: BigDecimal,
    val recurringLimit: BigDecimal,
) : Parcelable {
    /**
     * Keep this read sequence in step with writeToParcel below: two strings, then two serialized
     * BigDecimals.
     */
    constructor(parcel: Parcel) : this(
        pan = parcel.readString()!!,
        chunk = parcel.readString()!!,
        eCommerceLimit = parcel.readSerializable() as BigDecimal,
        recurringLimit = parcel.readSerializable() as BigDecimal
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pan)
        dest.writeString(chunk)
        dest.writeSerializable(eCommerceLimit)
        dest.writeSerializable(recurringLimit)
    }

    companion object CREATOR : Parcelable.Creator<OdcChangeLimitConfirmationRequest> {
        override fun createFromParcel(parcel: Parcel) = OdcChangeLimitConfirmationRequest(parcel)

        override fun newArray(size: Int): Array<OdcChangeLimitConfirmationRequest?> {
            return arrayOfNulls(size)
        }
    }
}
