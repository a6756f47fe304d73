/*
 * Holds eight string fields of a registration request and moves them through an Android Parcel.
 * writeToParcel and the Parcel constructor walk the fields in the same order, from
 * uniqueIdentifier to userId. Because every field is a String, swapping two lines on only one side
 * goes unnoticed and silently swaps their values.
 */
package com.brivevex.byon.core.model.remote.etb_onboarding

import android.os.Parcel
import android.os.Parcelable

data class RegisterEtbUserIdRequest(
    val uniqueIdentifier: String,
    val ccNumber: String,
    val cif: String,
    val email: String,
    val fullName: String,
    val phoneNumber: String,
    val requestId: String,
    val userId: String
) : Parcelable {
    /**
     * Any null read from the parcel fails at its !! with NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uniqueIdentifier)
        parcel.writeString(ccNumber)
        parcel.writeString(cif)
        parcel.writeString(email)
        parcel.writeString(fullName)
        parcel.writeString(phoneNumber)
        parcel.writeString(requestId)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that the Parcelable machinery can find it; newArray hands
     * back an array of nulls of the given size.
     */
    companion object CREATOR : Parcelable.Creator<RegisterEtbUserIdRequest> {
        override fun createFromParcel(parcel: Parcel): RegisterEtbUserIdRequest {
            return RegisterEtbUserIdRequest(parcel)
        }

        override fun newArray(size: Int): Array<RegisterEtbUserIdRequest?> {
            return arrayOfNulls(size)
        }
    }
}
