/*
 * Parcels a single history type string; describeContents returns 0 because no file descriptors are
 * carried.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class GoldHistorySpec(val historyType: String = "") : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(historyType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoldHistorySpec> {
        override fun createFromParcel(parcel: Parcel): GoldHistorySpec {
            // The !! throws if a null string is read from the parcel at this position.
            return GoldHistorySpec(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GoldHistorySpec?> = arrayOfNulls(size)
    }
}
