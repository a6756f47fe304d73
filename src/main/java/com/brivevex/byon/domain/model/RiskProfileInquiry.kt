/*
 * Wraps one RiskProfile as a Parcelable and adds no bytes of its own, so the parcel layout is
 * exactly the profile's.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class RiskProfileInquiry(
    val riskProfile: RiskProfile = RiskProfile()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RiskProfileInquiry> {
        override fun createFromParcel(parcel: Parcel): RiskProfileInquiry {
            // Reads the profile directly with no marker before it, to match writeToParcel, which
            // writes only the profile.
            return RiskProfileInquiry(
                riskProfile = RiskProfile.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RiskProfileInquiry?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        riskProfile.writeToParcel(parcel, flags)
    }

}
