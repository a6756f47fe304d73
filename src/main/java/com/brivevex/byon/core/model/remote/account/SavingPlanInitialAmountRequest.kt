/*
 * Holds the deposit amount and tenor chosen on the initial deposit page as two doubles. It passes
 * them between Android components as a Parcelable by writing and reading both values in one fixed
 * order.
 */
package com.brivevex.byon.core.model.remote.account

import android.os.Parcel
import android.os.Parcelable

/**
 * Request di page ini :
 *
 * 1. Initial Deposit
 */
data class SavingPlanInitialAmountRequest(
    val amount: Double,
    val tenor: Double
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(amount)
        out.writeDouble(tenor)
    }

    companion object CREATOR: Parcelable.Creator<SavingPlanInitialAmountRequest> {
        override fun createFromParcel(parcel: Parcel): SavingPlanInitialAmountRequest {
            // Reads amount first and then tenor, matching writeToParcel; both are doubles, so
            // swapping the reads would silently exchange the values.
            return SavingPlanInitialAmountRequest(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<SavingPlanInitialAmountRequest?>
                = arrayOfNulls(size)
    }
}
