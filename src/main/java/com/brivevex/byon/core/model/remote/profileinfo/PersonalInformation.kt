/*
 * Holds personal profile details as six strings, empty by default, and makes them Parcelable. The
 * fields travel in declaration order from writeToParcel to the nested Creator, which the platform
 * finds through CREATOR.
 */
package com.brivevex.byon.core.model.remote.profileinfo

import android.os.Parcel
import android.os.Parcelable

class PersonalInformation(
    val idCardNumber: String= "",
    val phoneNumber: String= "",
    val email: String= "",
    val religion: String= "",
    val maritalStatus: String= "",
    val lastEducation: String= ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idCardNumber)
        parcel.writeString(phoneNumber)
        parcel.writeString(email)
        parcel.writeString(religion)
        parcel.writeString(maritalStatus)
        parcel.writeString(lastEducation)
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PersonalInformation> {
        override fun createFromParcel(parcel: Parcel): PersonalInformation {
            // Each !! fails with a NullPointerException if the parcel holds a null string at that
            // position. The read order must stay aligned with writeToParcel.
            return PersonalInformation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PersonalInformation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalInformation> = Creator()
    }
}
