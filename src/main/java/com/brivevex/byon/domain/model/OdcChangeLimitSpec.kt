/*
 * Carries two BigDecimal limits with four string fields and parcels them in one fixed order that
 * both directions must keep.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class OdcChangeLimitSpec(
    val pan: String = "",
    val chunk: String = "",
    val eCommerceLimit: BigDecimal = DecimalDefaults.defaultValue(),
    val recurringLimit: BigDecimal = DecimalDefaults.defaultValue(),
    val onlineSessionId: String = "",
    val otp: String = "",
) : Parcelable {

    /**
     * Parcel has no BigDecimal accessor, so each limit is read back as a Serializable, and the
     * cast throws if that slot holds null or another type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pan)
        parcel.writeString(chunk)
        parcel.writeSerializable(eCommerceLimit)
        parcel.writeSerializable(recurringLimit)
        parcel.writeString(onlineSessionId)
        parcel.writeString(otp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OdcChangeLimitSpec> {

        override fun createFromParcel(parcel: Parcel): OdcChangeLimitSpec {
            return OdcChangeLimitSpec(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<OdcChangeLimitSpec?> = arrayOfNulls(size)

    }

}
