package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.onemobileapp.R

data class Tips(
    val title: String = "",
    val description: String = "",
    val titleColor: String = "",
    val descriptionColor: String = "",
    val backgroundColor: String = "",
    val iconUrl: String = "",
    val url: String = "",
    val faqType: String = "",
    val detail: Description = Description()
) : Parcelable {

    /** A tip that is only a [message], with the drawable [iconUrl] (none: 0) beside it. */
    constructor(message: String, iconUrl: Int = 0) : this(description = message, iconUrl = if (iconUrl == 0) "" else "$iconUrl")

    /** No tip to show: neither a title nor a description. */
    val isEmpty: Boolean
        get() = title.isEmpty() && description.isEmpty()

    /** The icon a tip without its own picture shows. */
    val iconResource: Int
        get() = iconUrl.toIntOrNull() ?: if (iconUrl.isEmpty()) R.drawable.ic_information else 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(titleColor)
        parcel.writeString(descriptionColor)
        parcel.writeString(backgroundColor)
        parcel.writeString(iconUrl)
        parcel.writeString(url)
        parcel.writeString(faqType)
        detail.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Tips> {
        override fun createFromParcel(parcel: Parcel): Tips = Tips(
            title = parcel.readString()!!,
            description = parcel.readString()!!,
            titleColor = parcel.readString()!!,
            descriptionColor = parcel.readString()!!,
            backgroundColor = parcel.readString()!!,
            iconUrl = parcel.readString()!!,
            url = parcel.readString()!!,
            faqType = parcel.readString()!!,
            detail = Description.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Tips?> = arrayOfNulls(size)
    }
}
