/*
 * Holds an amount and a type string as a Parcelable, with the amount stored as a double rather
 * than BigDecimal.
 */
package com.brivevex.byon.core.model.remote.account

import android.os.Parcel
import android.os.Parcelable

data class SavingPlanTenorRequest(
    val amount: Double,
    val type: String = "FIX"
) : Parcelable {
    /**
     * Reads the double before the string, the order writeToParcel uses, so a type set at
     * construction, default or not, comes back unchanged.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SavingPlanTenorRequest> {
        override fun createFromParcel(parcel: Parcel): SavingPlanTenorRequest {
            return SavingPlanTenorRequest(parcel)
        }

        override fun newArray(size: Int): Array<SavingPlanTenorRequest?> {
            return arrayOfNulls(size)
        }
    }
}
