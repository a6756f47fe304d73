/*
 * Represents one performance figure of a mutual fund product, maps it to the domain
 * WealthPerformance, and is Parcelable for passing between Android components.
 */
package com.brivevex.byon.core.model.remote.mutual_fund

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.WealthPerformance
import java.math.BigDecimal

data class MutualFundProductPerformance(
    val percentage: BigDecimal,
    val performTitle: String,
    val performType: String,
    val profitAmount: Double,
) : Parcelable {

    /**
     * The percentage is already a BigDecimal and passes straight through, while profitAmount goes
     * through its string form, so 1500.25 yields BigDecimal 1500.25 rather than an exact binary
     * expansion.
     */
    fun toModel() = WealthPerformance(
        performanceType = performType,
        performanceTitle = performTitle,
        percentage = percentage,
        profitAmount = BigDecimal(profitAmount.toString())
    )

    /**
     * The percentage is read back with readSerializable and cast, so writeToParcel must keep
     * writing it with writeSerializable first, before the two strings and the double.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(percentage)
        parcel.writeString(performTitle)
        parcel.writeString(performType)
        parcel.writeDouble(profitAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MutualFundProductPerformance> {
        override fun createFromParcel(parcel: Parcel): MutualFundProductPerformance {
            return MutualFundProductPerformance(parcel)
        }

        override fun newArray(size: Int): Array<MutualFundProductPerformance?> {
            return arrayOfNulls(size)
        }
    }

}
