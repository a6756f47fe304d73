/*
 * Wraps a list of FinancialAsset and parcels it by hand as a count followed by each asset, which
 * writes itself with its own writeToParcel. Creator reads the count and then that many assets
 * back.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Financial(
    val assets: List<FinancialAsset> = emptyList()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // List is written as its size followed by each element
        out.writeInt(assets.size)
        for (asset in assets) {
            asset.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<Financial> {

        override fun createFromParcel(parcelIn: Parcel): Financial {
            val size = parcelIn.readInt()
            val assets = ArrayList<FinancialAsset>(size)
            var index = 0
            while (index != size) {
                // Each asset is rebuilt through the creator that parcelableCreator finds, so
                // FinancialAsset's reader must match its writeToParcel. A count of 0 gives an
                // empty list.
                assets.add(parcelableCreator<FinancialAsset>().createFromParcel(parcelIn))
                index++
            }
            return Financial(assets)
        }

        override fun newArray(size: Int) = arrayOfNulls<Financial>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Financial> = Creator()
    }
}
