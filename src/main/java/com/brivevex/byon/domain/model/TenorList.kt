/*
 * Wraps a list of Option tenors as a Parcelable. writeToParcel writes the count and then each
 * Option, and the Parcel constructor reads that count back and rebuilds that many Options.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TenorList(val tenors: List<Option> = listOf()) : Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<Option>().apply {
            for (i in 0 until parcel.readInt()) {
                add(Option.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The leading size is what tells the reader how many Options follow.
        parcel.writeInt(tenors.size)
        for (task in tenors) {
            task.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TenorList> {
        override fun createFromParcel(parcel: Parcel): TenorList {
            return TenorList(parcel)
        }

        override fun newArray(size: Int): Array<TenorList?> {
            return arrayOfNulls(size)
        }
    }
}
