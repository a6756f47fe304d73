/*
 * Carries a bonds order spec and a profile risk string between Android components by writing both
 * into a Parcel and reading them back in the same order.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.BondsOrderSpec

data class BuyBondsData(
    val spec: BondsOrderSpec = BondsOrderSpec(),
    val profileRisk: String = "",
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them. A null spec or string in the parcel
     * makes the cast or the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(BuyBondsData::class.java.classLoader) as BondsOrderSpec,
        parcel.readString()!!,
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(spec, flags)
        parcel.writeString(profileRisk)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BuyBondsData> = object : Parcelable.Creator<BuyBondsData> {
            override fun createFromParcel(parcel: Parcel): BuyBondsData = BuyBondsData(parcel)

            override fun newArray(size: Int): Array<BuyBondsData?> = arrayOfNulls(size)
        }
    }
}
