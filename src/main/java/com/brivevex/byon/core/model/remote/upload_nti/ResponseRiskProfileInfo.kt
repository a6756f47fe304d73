/*
 * Carries one RiskProfile through a Parcel by handing both directions to RiskProfile, so the
 * parcel holds only that profile's three strings and no wrapper data.
 */
package com.brivevex.byon.core.model.remote.upload_nti

import android.os.Parcel
import android.os.Parcelable

data class ResponseRiskProfileInfo(val riskProfile: RiskProfile) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        riskProfile.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ResponseRiskProfileInfo> {
        override fun createFromParcel(parcel: Parcel): ResponseRiskProfileInfo {
            // Matches the direct writeToParcel call above, so no class name is read from the
            // parcel.
            return ResponseRiskProfileInfo(RiskProfile.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ResponseRiskProfileInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseRiskProfileInfo> = Creator()
    }
}
