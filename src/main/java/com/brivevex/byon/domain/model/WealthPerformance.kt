/*
 * Carries a named performance figure with its percentage and profit amount. It writes them to a
 * Parcel and reads them back in declaration order, storing both BigDecimal values as Serializable
 * objects.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class WealthPerformance(
    val performanceType: String = "",
    val performanceTitle: String = "",
    val percentage: BigDecimal = DecimalDefaults.defaultValue(),
    val profitAmount: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(performanceType)
        out.writeString(performanceTitle)
        // BigDecimal is not a Parcel primitive, so each amount goes through Java serialization,
        // which keeps its exact digits and scale.
        out.writeSerializable(percentage)
        out.writeSerializable(profitAmount)
    }

    companion object CREATOR : Parcelable.Creator<WealthPerformance> {
        override fun createFromParcel(parcel: Parcel): WealthPerformance {
            val performanceType = parcel.readString()!!
            val performanceTitle = parcel.readString()!!
            // The cast throws a ClassCastException if this slot holds another type, as happens
            // when the write order changes.
            val percentage = parcel.readSerializable() as BigDecimal
            val profitAmount = parcel.readSerializable() as BigDecimal

            return WealthPerformance(performanceType, performanceTitle, percentage, profitAmount)
        }

        override fun newArray(size: Int): Array<WealthPerformance?> {
            return arrayOfNulls(size)
        }
    }
}
