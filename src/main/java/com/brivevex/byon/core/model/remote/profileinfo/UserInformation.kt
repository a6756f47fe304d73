package com.brivevex.byon.core.model.remote.profileinfo

import android.os.Parcel
import android.os.Parcelable

class UserInformation(val nickname: String = "") : Parcelable {

    // Implement writeToParcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nickname)
    }

    // Implement describeContents
    override fun describeContents(): Int = 0

    // CREATOR object to generate instances of your Parcelable class from a Parcel
    companion object CREATOR : Parcelable.Creator<UserInformation> {
        override fun createFromParcel(parcel: Parcel): UserInformation {
            // The !! holds for parcels made by writeToParcel, because nickname is non-null and so
            // is never written as null.
            return UserInformation(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UserInformation?> {
            return arrayOfNulls(size)
        }
    }
}
