/*
 * Response wrapping one RiskProfile, parcelled by delegating straight to that profile's own
 * writeToParcel and CREATOR, so no type marker or null flag is written.
 */
package com.brivevex.byon.core.model.remote.mutual_fund

import android.os.Parcel
import android.os.Parcelable

data class RiskProfileInfoResponse(
    val riskProfile: RiskProfile,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RiskProfileInfoResponse> {
            override fun createFromParcel(parcel: Parcel) = RiskProfileInfoResponse(
                RiskProfile.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<RiskProfileInfoResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        riskProfile.writeToParcel(this, flags)
    }
}
