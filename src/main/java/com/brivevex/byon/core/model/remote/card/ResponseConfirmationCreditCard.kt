/*
 * Holds a card confirmation response of four strings, each empty by default, and makes it
 * Parcelable so Android can pass it between components. The Parcel constructor must read fields in
 * the same order that writeToParcel writes them.
 */
package com.brivevex.byon.core.model.remote.card

import android.os.Parcel
import android.os.Parcelable

data class ResponseConfirmationCreditCard(
    val pan: String = "",
    val dateOfBirth: String = "",
    val phoneNumber: String = "",
    val encryptedPIN: String = ""
):Parcelable{
    /**
     * Reads pan, dateOfBirth, phoneNumber and encryptedPIN in write order. The !! throws if a slot
     * holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pan)
        parcel.writeString(dateOfBirth)
        parcel.writeString(phoneNumber)
        parcel.writeString(encryptedPIN)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object  CREATOR : Parcelable.Creator<ResponseConfirmationCreditCard> {
        override fun createFromParcel(parcel: Parcel): ResponseConfirmationCreditCard {
            return ResponseConfirmationCreditCard(parcel)
        }

        override fun newArray(size: Int): Array<ResponseConfirmationCreditCard?> {
            return arrayOfNulls(size)
        }
    }
}
