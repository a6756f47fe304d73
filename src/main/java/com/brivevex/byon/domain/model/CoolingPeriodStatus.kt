/*
 * Wraps one cooling-period flag as a Parcelable, storing it in a Parcel as an int.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CoolingPeriodStatus(
    val isCoolingPeriod: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Encodes true as 1 and false as 0.
        parcel.writeInt(if (isCoolingPeriod) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CoolingPeriodStatus> {
        /**
         * Any nonzero int reads back as true.
         */
        override fun createFromParcel(parcel: Parcel): CoolingPeriodStatus =
            CoolingPeriodStatus(parcel.readInt() != 0)

        override fun newArray(size: Int): Array<CoolingPeriodStatus?> = arrayOfNulls(size)
    }
}
