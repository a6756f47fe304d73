/*
 * Holds three BigDecimal limits (minimum, maximum, multiple) and makes them Parcelable by writing
 * each one as a Serializable. The nested Creator reads them back in the same order, and the
 * companion CREATOR hands that Creator to Android.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class CardAmountValues(
    val minimumLimit     : BigDecimal = DecimalDefaults.defaultValue(),
    val maximumLimit     : BigDecimal = DecimalDefaults.defaultValue(),
    val multipleLimit    : BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The order of these fields is the parcel format, because createFromParcel reads by
            // position, so reordering only one side would swap the limits.
            writeSerializable(minimumLimit)
            writeSerializable(maximumLimit)
            writeSerializable(multipleLimit)
        }
    }

    class Creator : Parcelable.Creator<CardAmountValues> {
        override fun createFromParcel(parcel: Parcel): CardAmountValues {
            return parcel.run {
                CardAmountValues(
                    minimumLimit    = readSerializable() as BigDecimal,
                    maximumLimit    = readSerializable() as BigDecimal,
                    multipleLimit   = readSerializable() as BigDecimal
                )
            }
        }

        override fun newArray(size: Int) = arrayOfNulls<CardAmountValues>(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field, which Android looks up by name when it
         * unparcels this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CardAmountValues> = Creator()
    }

}
