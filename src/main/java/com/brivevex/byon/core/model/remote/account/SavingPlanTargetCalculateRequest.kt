/*
 * Holds an installment amount, an initial amount and a tenor as an Android Parcelable, so the
 * request can be written to a Parcel and rebuilt through the CREATOR companion.
 */
package com.brivevex.byon.core.model.remote.account

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class SavingPlanTargetCalculateRequest(
    val installmentAmount: BigDecimal,
    val initialAmount: BigDecimal,
    val tenor: Double
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes: both BigDecimals come back through Java
     * serialization and are cast, then the tenor as a raw double; swapping either side misaligns
     * every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(installmentAmount)
        parcel.writeSerializable(initialAmount)
        parcel.writeDouble(tenor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SavingPlanTargetCalculateRequest> {
        override fun createFromParcel(parcel: Parcel): SavingPlanTargetCalculateRequest {
            return SavingPlanTargetCalculateRequest(parcel)
        }

        override fun newArray(size: Int): Array<SavingPlanTargetCalculateRequest?> {
            return arrayOfNulls(size)
        }

    }
}
