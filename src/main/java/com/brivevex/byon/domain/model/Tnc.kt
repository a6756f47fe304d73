package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Tnc(
    val code: String = "",
    val version: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(version)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Tnc> {
        override fun createFromParcel(parcel: Parcel): Tnc = Tnc(
            code = parcel.readString()!!,
            version = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Tnc?> = arrayOfNulls(size)
    }
}
