package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PinOtp(
    val pin: String = "",
    val otp: String = "",
    val sequenceNumber: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pin)
        parcel.writeString(otp)
        parcel.writeString(sequenceNumber)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PinOtp> {
        override fun createFromParcel(parcel: Parcel): PinOtp = PinOtp(
            pin = parcel.readString()!!,
            otp = parcel.readString()!!,
            sequenceNumber = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<PinOtp?> = arrayOfNulls(size)
    }
}
