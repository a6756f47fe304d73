/*
 * Carries four profile-edit strings across Android Parcels, written in a fixed order that the
 * Creator reads back by position.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class EditProfileSpec(
    val referenceNumber: String = "",
    val nickname: String = "",
    val username: String = "",
    val emailStatement: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceNumber)
        parcel.writeString(nickname)
        parcel.writeString(username)
        parcel.writeString(emailStatement)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<EditProfileSpec> {
        /**
         * Values come back in write order: reference number, nickname, username, email statement.
         * Reordering either method would silently swap fields, and a null read would throw.
         */
        override fun createFromParcel(parcel: Parcel) = EditProfileSpec(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<EditProfileSpec>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditProfileSpec> = Creator()
    }
}
