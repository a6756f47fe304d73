/*
 * Holds the fields of a confirmation request and makes them Parcelable. writeToParcel and the
 * private parcel constructor mirror each other field by field, and CREATOR links that constructor
 * to the Android framework.
 */
package com.brivevex.byon.core.model.remote.product

import android.os.Parcel
import android.os.Parcelable

data class RequestConfirmation(
    val baseCurrency: String,
    val purpose: String,
    val sourceOfFund: String,
    val createAtm: String,
    val sendAtm: String,
    val address: AddressData,
    var email: String,
    val phoneNumber: String,
    val name: String,
) : Parcelable{
    /**
     * Here address comes right after sendAtm and before email, unlike in
     * RequestAcknowledgeProduct. Copying the read order from one class to the other would misread
     * every later field.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        AddressData.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baseCurrency)
        parcel.writeString(purpose)
        parcel.writeString(sourceOfFund)
        parcel.writeString(createAtm)
        parcel.writeString(sendAtm)
        // Written inline, so reading depends only on position. Moving this call without moving the
        // matching AddressData.CREATOR read shifts every string after it.
        address.writeToParcel(parcel, flags)
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<RequestConfirmation> {
        override fun createFromParcel(parcel: Parcel): RequestConfirmation {
            return RequestConfirmation(parcel)
        }

        override fun newArray(size: Int): Array<RequestConfirmation?> {
            return arrayOfNulls(size)
        }
    }
}
