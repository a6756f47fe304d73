/*
 * Holds a minimum, maximum and multiplier as BigDecimal values and passes them through Android
 * Parcels. writeToParcel writes each value as a Serializable, and CREATOR reads them back by
 * position, so both sides must keep the same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

/**
 * Bounds and multiplier for a BigDecimal amount.
 */
data class AmountConstraint(
    /** Lowest allowed amount. */
    val minimum: BigDecimal = DecimalDefaults.defaultValue(),
    /** Highest allowed amount. */
    val maximum: BigDecimal = DecimalDefaults.defaultValue(),
    /** Multiplier for the amount. */
    val multiplier: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The order minimum, maximum, multiplier must match the three reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(this.minimum)
        out.writeSerializable(this.maximum)
        out.writeSerializable(this.multiplier)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AmountConstraint> {
            // The reads are positional. Casting a null or non-BigDecimal entry throws.
            override fun createFromParcel(parcel: Parcel) = AmountConstraint(
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
            )
            override fun newArray(size: Int) = arrayOfNulls<AmountConstraint?>(size)
        }
    }
}
