/*
 * Request naming one risk profile by its code, parcelled as a single string and read back by
 * CREATOR.
 */
package com.brivevex.byon.core.model.remote.mutual_fund

import android.os.Parcel
import android.os.Parcelable

data class RiskProfileInfoRequest(
    val riskProfileCode: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RiskProfileInfoRequest> {
            override fun createFromParcel(parcel: Parcel) = RiskProfileInfoRequest(
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<RiskProfileInfoRequest?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(riskProfileCode)
    }
}
