/*
 * Parcels a risk profile as three strings in the fixed order code, title, description. The Creator
 * must read them back in that same order, because a Parcel stores values by position and not by
 * name.
 */
package com.brivevex.byon.core.model.remote.upload_nti

import android.os.Parcel
import android.os.Parcelable

data class RiskProfile(
    val code: String,
    val title: String,
    val description: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<RiskProfile> {
        override fun createFromParcel(parcel: Parcel): RiskProfile {
            // Each read ends in !!, so a null string at that position throws a
            // NullPointerException.
            return RiskProfile(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<RiskProfile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RiskProfile> = Creator()
    }
}
