package com.brivevex.byon.domain.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

data class Tag(
    val title: String = "",
    val backgroundColorInHex: String = "",
    val textColorInHex: String = ""
) : Parcelable {

    /** A tag the app makes itself, from a label and colour ints (the widgets' "new" badges). */
    constructor(text: String, textColor: Int, backgroundColor: Int) :
        this(text, String.format("#%08X", backgroundColor), String.format("#%08X", textColor))

    /** The tag's label, as the tag views show it. */
    val text: String
        get() = title

    /** The label colour the server sends ("#RRGGBB"); a missing or malformed one is black. */
    val color: Int
        get() = parseColor(textColorInHex, Color.BLACK)

    /** The chip colour the server sends ("#RRGGBB"); a missing or malformed one is transparent. */
    val background: Int
        get() = parseColor(backgroundColorInHex, Color.TRANSPARENT)

    private fun parseColor(hex: String, fallback: Int): Int =
        runCatching { Color.parseColor(hex) }.getOrDefault(fallback)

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
