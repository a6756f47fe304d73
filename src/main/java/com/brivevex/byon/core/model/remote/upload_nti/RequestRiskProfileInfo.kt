/*
 * Wraps one risk profile code and moves it through an Android Parcel, with writeToParcel writing
 * the single string that CREATOR reads back.
 */
package com.brivevex.byon.core.model.remote.upload_nti

import android.os.Parcel
import android.os.Parcelable

data class RequestRiskProfileInfo(
    val riskProfileCode: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(riskProfileCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestRiskProfileInfo> {
        override fun createFromParcel(parcel: Parcel): RequestRiskProfileInfo {
            // If the parcel yields null here, the non-null assertion throws NullPointerException.
            return RequestRiskProfileInfo(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RequestRiskProfileInfo?> {
            return arrayOfNulls(size)
        }
    }
}
