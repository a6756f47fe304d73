/*
 * Bundles five non-null strings for a forced password change and passes them through a parcel in
 * their declared order.
 */
package com.brivevex.byon.core.model.remote.auth

import android.os.Parcel
import android.os.Parcelable

data class RequestForceChangePassword(
    val cif: String,
    val randomID: String,
    val userName: String,
    val paramsC: String,
    val paramsP: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cif)
        parcel.writeString(randomID)
        parcel.writeString(userName)
        parcel.writeString(paramsC)
        parcel.writeString(paramsP)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestForceChangePassword> = object : Parcelable.Creator<RequestForceChangePassword> {
            // Each readString result is asserted non-null with !!, so a null in any of the five
            // slots throws NullPointerException. Fields must be read in the same order that
            // writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel): RequestForceChangePassword = RequestForceChangePassword(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
            // Returns an array of nulls for the caller to fill.
            override fun newArray(size: Int): Array<RequestForceChangePassword?> = arrayOfNulls(size)
        }
    }
}
