package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class HyperText(
    val title: String = "",
    val link: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(link)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HyperText> {
        override fun createFromParcel(parcel: Parcel): HyperText = HyperText(
            title = parcel.readString()!!,
            link = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<HyperText?> = arrayOfNulls(size)
    }
}
