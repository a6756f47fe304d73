package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class HsmEncryptionResult(
    val cString: String = "",
    val pString: String = "",
    val randomId: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cString)
        parcel.writeString(pString)
        parcel.writeString(randomId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HsmEncryptionResult> {
        override fun createFromParcel(parcel: Parcel): HsmEncryptionResult = HsmEncryptionResult(
            cString = parcel.readString()!!,
            pString = parcel.readString()!!,
            randomId = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<HsmEncryptionResult?> = arrayOfNulls(size)
    }
}
