/*
 * Holds a minimum amount, an email and an optional multiplier, and parcels them in that order. The
 * multiplier is written after a 0/1 flag so that a null value survives the round trip.
 */
package com.brivevex.byon.core.model.remote.account

import android.os.Parcel
import android.os.Parcelable

data class SavingPlanApplyResponse(
    val minAmount: Double = 0.0,
    val email: String = "",
    var multiplier: Double? = 0.0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readDouble()
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(minAmount)
        parcel.writeString(email)
        // multiplier is a var, so it cannot be smart-cast. The local copy lets writeDouble take a
        // non-null value.
        val multiplier = this.multiplier
        if (multiplier == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(multiplier)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<SavingPlanApplyResponse> {
                override fun createFromParcel(
                    parcel: Parcel
                ): SavingPlanApplyResponse {
                    return SavingPlanApplyResponse(
                        parcel
                    )
                }

                override fun newArray(size: Int): Array<SavingPlanApplyResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
