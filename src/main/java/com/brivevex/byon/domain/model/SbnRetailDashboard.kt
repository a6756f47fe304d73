/*
 * Holds a dashboard snapshot (risk profile, its update date, product count and list, early-redeem
 * count) and moves it through an Android Parcel. writeToParcel and Creator.createFromParcel must
 * use the same field order, since a Parcel carries no field names.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class SbnRetailDashboard(
    val riskProfileLastUpdateDateInIso: String = "",
    val riskProfile: Field = Field(),
    val countProduct: Int = 0,
    val listProduct: List<SbnRetailOrderProduct> = listOf(),
    val countEarlyRedeem:Int=0
):Parcelable{
    class Creator : Parcelable.Creator<SbnRetailDashboard> {
        /**
         * Reads in write order. The !! throws if the string slot held null, which writeToParcel
         * never writes for this non-null field.
         */
        override fun createFromParcel(inParcel: Parcel) = SbnRetailDashboard(
            inParcel.readString()!!,
            Field.CREATOR.createFromParcel(inParcel),
            inParcel.readInt(),
            List(inParcel.readInt()) {
                SbnRetailOrderProduct.CREATOR.createFromParcel(inParcel)
            },
            inParcel.readInt()
        )
        override fun newArray(size: Int): Array<SbnRetailDashboard?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SbnRetailDashboard> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeString(riskProfileLastUpdateDateInIso)
        riskProfile.writeToParcel(outParcel, flags)
        outParcel.writeInt(countProduct)
        // The size goes first so the reader knows how many records follow, for example 2 and then
        // two product records.
        outParcel.writeInt(listProduct.size)
        val it = listProduct.iterator()
        while (it.hasNext())
            it.next().writeToParcel(outParcel, flags)
        outParcel.writeInt(countEarlyRedeem)
    }
}
