/*
 * Parcels a Tips value together with a counted list of ProductFrequencies entries. The nested
 * writers share one parcel stream with no field markers, so reading must mirror writing exactly.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class MutualFundApply(
    val info: Tips = Tips(),
    val productFrequencies: List<ProductFrequencies> = listOf()
): Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        info.writeToParcel(out, flags)
        // Frequencies are written as a size prefix followed by each entry
        out.writeInt(productFrequencies.size)
        for (frequency in productFrequencies) {
            frequency.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MutualFundApply>
    {
        override fun createFromParcel(parcel: Parcel): MutualFundApply
        {
            // Tips is read first because writeToParcel writes info before the frequency count;
            // swapping these would read Tips data as the count.
            val info = Tips.CREATOR.createFromParcel(parcel)
            val count = parcel.readInt()
            val list = ArrayList<ProductFrequencies>(count)
            for (i in 0 until count) {
                list.add(ProductFrequencies.CREATOR.createFromParcel(parcel))
            }
            return MutualFundApply(info, list)
        }

        override fun newArray(size: Int): Array<MutualFundApply?> = arrayOfNulls(size)
    }
}
