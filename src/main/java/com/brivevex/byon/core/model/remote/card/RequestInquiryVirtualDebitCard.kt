/*
 * Carries a phone number and a card number across an Android Parcel. Both strings are written in
 * declaration order and read back in that same order through CREATOR.
 */
package com.brivevex.byon.core.model.remote.card

import android.os.Parcel
import android.os.Parcelable

data class RequestInquiryVirtualDebitCard(
    val phoneNumber: String,
    val cardNumber: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(phoneNumber)
        writeString(cardNumber)
    }

    companion object CREATOR : Parcelable.Creator<RequestInquiryVirtualDebitCard> {
        /**
         * Values are read by position, in write order. A null string at either position fails the
         * !! check with a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): RequestInquiryVirtualDebitCard = parcel.run {
            RequestInquiryVirtualDebitCard(
                readString()!!,
                readString()!!,
            )
        }

        override fun newArray(size: Int): Array<RequestInquiryVirtualDebitCard?> =
            arrayOfNulls(size)
    }
}
