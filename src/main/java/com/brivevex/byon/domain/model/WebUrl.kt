package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class WebUrl(
    val ekyc: String = "",
    val continueRegistration: String = "",
    val financialCheckUp: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ekyc)
        parcel.writeString(continueRegistration)
        parcel.writeString(financialCheckUp)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WebUrl> {
        override fun createFromParcel(parcel: Parcel): WebUrl = WebUrl(
            ekyc = parcel.readString()!!,
            continueRegistration = parcel.readString()!!,
            financialCheckUp = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<WebUrl?> = arrayOfNulls(size)
    }
}
