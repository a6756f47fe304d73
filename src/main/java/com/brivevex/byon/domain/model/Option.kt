package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Option(
    val code: String = "",
    val title: String = "",
    val description: String = "",
    val disclaimer: String = "",
    val detail: String = "",
    val score: Double = 0.0,
    val nextPage: Int = 0,
    val type: String = "",
    val isAvailable: Boolean = false,
    val isSelected: Boolean = false,
    val isNew: Boolean = false,
    val imageUrl: String = "",
    /** Marks the chosen chip among sectioned chips. */
    val isActive: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(disclaimer)
        parcel.writeString(detail)
        parcel.writeDouble(score)
        parcel.writeInt(nextPage)
        parcel.writeString(type)
        parcel.writeInt(if (isAvailable) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isNew) 1 else 0)
        parcel.writeString(imageUrl)
        parcel.writeInt(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Option> {
        override fun createFromParcel(parcel: Parcel): Option = Option(
            code = parcel.readString()!!,
            title = parcel.readString()!!,
            description = parcel.readString()!!,
            disclaimer = parcel.readString()!!,
            detail = parcel.readString()!!,
            score = parcel.readDouble(),
            nextPage = parcel.readInt(),
            type = parcel.readString()!!,
            isAvailable = parcel.readInt() != 0,
            isSelected = parcel.readInt() != 0,
            isNew = parcel.readInt() != 0,
            imageUrl = parcel.readString()!!,
            isActive = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
    }
}
