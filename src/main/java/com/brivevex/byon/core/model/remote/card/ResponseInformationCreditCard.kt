/*
 * Holds card information, namely birth date, phone number and card status, each empty by default,
 * and makes it Parcelable so Android can pass it between components.
 */
package com.brivevex.byon.core.model.remote.card

import android.os.Parcel
import android.os.Parcelable

data class ResponseInformationCreditCard(
    val dateOfBirth: String = "",
    val phoneNumber: String = "",
    val cardStatus: String = ""
):Parcelable{
    /**
     * Reads the three strings in the order writeToParcel writes them. Changing the order on either
     * side would swap fields, and !! throws on a null slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dateOfBirth)
        parcel.writeString(phoneNumber)
        parcel.writeString(cardStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object  CREATOR : Parcelable.Creator<ResponseInformationCreditCard>{
        override fun createFromParcel(parcel: Parcel): ResponseInformationCreditCard {
            return ResponseInformationCreditCard(parcel)
        }

        override fun newArray(size: Int): Array<ResponseInformationCreditCard?> {
            return arrayOfNulls(size)
        }
    }
}
