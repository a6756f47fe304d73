/*
 * Pairs a code with a value string and makes the pair Parcelable, writing and reading the two
 * strings in the same order.
 */
package com.brivevex.byon.core.model.remote.account

import android.os.Parcel
import android.os.Parcelable

data class SavingPlanTenorItem(
    val code: String,
    val value: String
) : Parcelable {
    /**
     * Reads code then value, matching writeToParcel; both are non-null properties, so the !!
     * asserts hold for parcels this class writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SavingPlanTenorItem> {
        override fun createFromParcel(parcel: Parcel): SavingPlanTenorItem {
            return SavingPlanTenorItem(parcel)
        }

        override fun newArray(size: Int): Array<SavingPlanTenorItem?> {
            return arrayOfNulls(size)
        }
    }
}
