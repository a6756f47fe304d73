/*
 * Holds a reference number and three profile strings and makes them Parcelable. Unlike the other
 * classes here it is a data class, so instances with equal field values compare equal and copy()
 * can change one field.
 */
package com.brivevex.byon.core.model.remote.profileinfo

import android.os.Parcel
import android.os.Parcelable

data class RequestEditProfileInfo(
    val referenceNumber: String = "",
    val nickname: String = "",
    val username: String = "",
    val emailStatement: String = ""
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

    class Creator : Parcelable.Creator<RequestEditProfileInfo> {
        override fun createFromParcel(parcel: Parcel): RequestEditProfileInfo {
            // Reads in the same order writeToParcel writes: referenceNumber, nickname, username,
            // emailStatement.
            return RequestEditProfileInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RequestEditProfileInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestEditProfileInfo> = Creator()
    }
}
