/*
 * Carries five optional strings for a password change during registration and moves them through
 * an Android Parcel, writing and reading them in the same fixed order.
 */
package com.brivevex.byon.core.model.remote.auth

import android.os.Parcel
import android.os.Parcelable

data class ChangePasswordRegistrationRequest(
    val cif: String? = "",
    val userName: String? = "",
    val paramsC: String? = "",
    val paramsP: String? = "",
    val randomID: String? = ""

) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, and a null written for any field is
     * read back as null rather than as the empty-string default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cif)
        parcel.writeString(userName)
        parcel.writeString(paramsC)
        parcel.writeString(paramsP)
        parcel.writeString(randomID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChangePasswordRegistrationRequest> {
        override fun createFromParcel(parcel: Parcel): ChangePasswordRegistrationRequest {
            return ChangePasswordRegistrationRequest(parcel)
        }

        override fun newArray(size: Int): Array<ChangePasswordRegistrationRequest?> {
            return arrayOfNulls(size)
        }
    }
}
