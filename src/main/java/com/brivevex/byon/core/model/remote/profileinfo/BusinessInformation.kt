/*
 * Carries five business details as strings, all empty by default, and makes them Parcelable so
 * they can cross Android component boundaries. writeToParcel flattens them, and the nested Creator
 * rebuilds them in the same order.
 */
package com.brivevex.byon.core.model.remote.profileinfo

import android.os.Parcel
import android.os.Parcelable

class BusinessInformation(
    val workType: String= "",
    val companyName: String= "",
    val industry: String= "",
    val jobsTitle: String= "",
    val businessPhoneNumber: String= ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(workType)
        parcel.writeString(companyName)
        parcel.writeString(industry)
        parcel.writeString(jobsTitle)
        parcel.writeString(businessPhoneNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BusinessInformation> {
        override fun createFromParcel(parcel: Parcel): BusinessInformation {
            // Arguments are read in constructor order, which must stay identical to the write
            // order. A null string in the parcel makes !! throw a NullPointerException.
            return BusinessInformation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BusinessInformation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessInformation> = Creator()
    }
}
