/*
 * Holds the initial deposit response: whether the interest is fixed, and the maximum and minimum
 * allowed first-deposit percentages. The JSON key for the flag differs from the property name. All
 * three values are parcelled as ints in one fixed order that createFromParcel reads back in the
 * same order.
 */
package com.brivevex.byon.core.model.remote.account

import android.os.Parcel
import android.os.Parcelable

import json.JsonFieldName

/**
 * Response di page ini :
 *
 * 1. Initial Deposit
 */
data class SavingPlanInitialAmountResponse(
    @field:JsonFieldName("isBungaPasti")
    val isFixInterest: Boolean,
    val maxPercentageFirstDeposit: Int,
    val minPercentageFirstDeposit: Int
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is stored as the int 1 for true or 0 for false.
        out.writeInt(if (isFixInterest) 1 else 0)
        out.writeInt(maxPercentageFirstDeposit)
        out.writeInt(minPercentageFirstDeposit)
    }

    companion object CREATOR: Parcelable.Creator<SavingPlanInitialAmountResponse> {
        override fun createFromParcel(parcel: Parcel): SavingPlanInitialAmountResponse {
            // Reads the flag, then max, then min, in write order; any nonzero int reads back as
            // true.
            return SavingPlanInitialAmountResponse(parcel.readInt() != 0, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<SavingPlanInitialAmountResponse?>
                = arrayOfNulls(size)
    }
}
