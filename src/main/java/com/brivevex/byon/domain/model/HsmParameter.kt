package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class HsmParameter(
    val randomId: String = "",
    val randomNumber: String = "",
    val xString: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(randomId)
        parcel.writeString(randomNumber)
        parcel.writeString(xString)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HsmParameter> {
        override fun createFromParcel(parcel: Parcel): HsmParameter = HsmParameter(
            randomId = parcel.readString()!!,
            randomNumber = parcel.readString()!!,
            xString = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<HsmParameter?> = arrayOfNulls(size)
    }
}
