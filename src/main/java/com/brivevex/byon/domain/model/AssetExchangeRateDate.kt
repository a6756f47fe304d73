/*
 * Parcels a single date string as one string slot.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class AssetExchangeRateDate(
    val dateInIso: String = ""
): Parcelable {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetExchangeRateDate> = Creator()
    }

    class Creator: Parcelable.Creator<AssetExchangeRateDate> {
        /**
         * A null string in the parcel throws at the !! instead of producing an empty date.
         */
        override fun createFromParcel(parcelIn: Parcel)= AssetExchangeRateDate(parcelIn.readString()!!)

        override fun newArray(size: Int): Array<AssetExchangeRateDate?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dateInIso)
    }
}
