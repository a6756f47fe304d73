package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Promo(
    val identifier: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val content: String = "",
    val url: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeString(content)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Promo> {
        override fun createFromParcel(parcel: Parcel): Promo = Promo(
            identifier = parcel.readString()!!,
            title = parcel.readString()!!,
            imageUrl = parcel.readString()!!,
            content = parcel.readString()!!,
            url = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Promo?> = arrayOfNulls(size)
    }
}
