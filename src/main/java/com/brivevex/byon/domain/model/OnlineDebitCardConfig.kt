/*
 * Carries debit card counts, charges, limits and multipliers, each with a default, and writes them
 * to a Parcel as ints, one string and Serializable BigDecimals. createFromParcel rebuilds the
 * object by reading the same fields in the same order that writeToParcel wrote them.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal
import decimals.DecimalDefaults


data class OnlineDebitCardConfig(
    val maxFreeCard: Int = 0,
    val maxCard: Int = 0,
    val chargeCard: Int = 0,
    val chargeCustomPan: Int = 0,
    val chargeReplacementCard: BigDecimal = DecimalDefaults.defaultValue(),
    val cardPrefix: String = "",
    val maximumlimitGlobal: BigDecimal = DecimalDefaults.defaultValue(),
    val maximumECommerceValue: BigDecimal = DecimalDefaults.defaultValue(),
    val minimumECommerceValue: BigDecimal = DecimalDefaults.defaultValue(),
    val maximumReccuringValue: BigDecimal = DecimalDefaults.defaultValue(),
    val minimumReccuringValue: BigDecimal = DecimalDefaults.defaultValue(),
    val eCommerceMultiplier: BigDecimal = DecimalDefaults.defaultValue(),
    val recurringMultiplier: BigDecimal = DecimalDefaults.defaultValue(),
    val isEmpty: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OnlineDebitCardConfig> {

        /**
         * A Parcel keeps no field names, so these reads must follow writeToParcel exactly; the
         * casts and the !! throw if the stream holds a different layout or a null string.
         */
        override fun createFromParcel(parcel: Parcel): OnlineDebitCardConfig = OnlineDebitCardConfig(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readSerializable() as BigDecimal,
            parcel.readString()!!,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readInt().let { it != 0 }
        )

        override fun newArray(size: Int): Array<OnlineDebitCardConfig?> = arrayOfNulls(size)
    }

    //region Parcelable implementations
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(maxFreeCard)
        dest.writeInt(maxCard)
        dest.writeInt(chargeCard)
        dest.writeInt(chargeCustomPan)
        // writeSerializable is used for BigDecimal, so Java serialization carries both its
        // unscaled value and its scale across.
        dest.writeSerializable(chargeReplacementCard)
        dest.writeString(cardPrefix)
        dest.writeSerializable(maximumlimitGlobal)
        dest.writeSerializable(maximumECommerceValue)
        dest.writeSerializable(minimumECommerceValue)
        dest.writeSerializable(maximumReccuringValue)
        dest.writeSerializable(minimumReccuringValue)
        dest.writeSerializable(eCommerceMultiplier)
        dest.writeSerializable(recurringMultiplier)
        // isEmpty is stored as 1 for true and 0 for false, and as the last value written it must
        // stay the last value read in createFromParcel.
        dest.writeInt(isEmpty.let { if (it) 1 else 0 })
    }
    //endregion
}
