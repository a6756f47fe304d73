package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PromoBanner(
    val title: String = "",
    val description: String = "",
    val encodedImage: String = "",
    val buttonTitle: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(encodedImage)
        parcel.writeString(buttonTitle)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PromoBanner> {
        override fun createFromParcel(parcel: Parcel): PromoBanner = PromoBanner(
            title = parcel.readString()!!,
            description = parcel.readString()!!,
            encodedImage = parcel.readString()!!,
            buttonTitle = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<PromoBanner?> = arrayOfNulls(size)
    }
}
