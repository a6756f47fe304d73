/*
 * Risk profile with a code, title and description, written to a Parcel as three strings in that
 * order and read back in the same order by CREATOR.
 */
package com.brivevex.byon.core.model.remote.mutual_fund

import android.os.Parcel
import android.os.Parcelable

data class RiskProfile(
    val code: String = "",
    val title: String = "",
    val description: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RiskProfile> {
            override fun createFromParcel(parcel: Parcel) = RiskProfile(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<RiskProfile?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(code)
        writeString(title)
        writeString(description)
    }
}
