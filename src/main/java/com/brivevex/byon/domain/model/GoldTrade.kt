/*
 * Pairs a buy rate and a sell rate and makes the pair Parcelable by using GoldRate's own
 * parceling, buy first and then sell.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class GoldTrade(
    val buy: GoldRate = GoldRate(),
    val sell: GoldRate = GoldRate(),
) : Parcelable {
    constructor(parcel: Parcel) : this(
        GoldRate.CREATOR.createFromParcel(parcel),
        GoldRate.CREATOR.createFromParcel(parcel),
    )

    /**
     * also writes sell after buy. The parcel constructor reads in that same order, so swapping
     * either side would swap the two rates.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = buy.writeToParcel(dest, flags).also { sell.writeToParcel(dest, flags) }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<GoldTrade> {
        override fun createFromParcel(parcel: Parcel) = GoldTrade(parcel)
        override fun newArray(size: Int): Array<GoldTrade?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoldTrade> = Creator()
    }
}
