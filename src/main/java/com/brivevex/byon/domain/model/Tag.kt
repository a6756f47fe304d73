package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Tag(
    val title: String = "",
    val backgroundColorInHex: String = "",
    val textColorInHex: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(backgroundColorInHex)
        parcel.writeString(textColorInHex)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Tag> {
        override fun createFromParcel(parcel: Parcel): Tag = Tag(
            title = parcel.readString()!!,
            backgroundColorInHex = parcel.readString()!!,
            textColorInHex = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
    }
}
