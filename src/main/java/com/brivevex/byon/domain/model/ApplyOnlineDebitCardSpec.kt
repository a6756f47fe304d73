package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ApplyOnlineDebitCardSpec(
    val pan: String = "",
    val chunk: String = "",
    val customPan: String = "",
    val phoneNumber: String = "",
    val onlineSessionId: String = "",
    val otp: String = "",
    val sourceAccount: BankAccount = BankAccount()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pan)
        parcel.writeString(chunk)
        parcel.writeString(customPan)
        parcel.writeString(phoneNumber)
        parcel.writeString(onlineSessionId)
        parcel.writeString(otp)
        sourceAccount.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ApplyOnlineDebitCardSpec> {
        override fun createFromParcel(parcel: Parcel): ApplyOnlineDebitCardSpec = ApplyOnlineDebitCardSpec(
            pan = parcel.readString()!!,
            chunk = parcel.readString()!!,
            customPan = parcel.readString()!!,
            phoneNumber = parcel.readString()!!,
            onlineSessionId = parcel.readString()!!,
            otp = parcel.readString()!!,
            sourceAccount = BankAccount.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<ApplyOnlineDebitCardSpec?> = arrayOfNulls(size)
    }
}
