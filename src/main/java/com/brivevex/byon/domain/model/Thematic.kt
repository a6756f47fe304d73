/*
 * Holds the display data for one themed entry, made of texts, colours, an image URL and Option
 * templates, and moves it through an Android Parcel. The Parcel constructor reads the values by
 * position, in the exact order writeToParcel writes them, so adding, removing or reordering a
 * field means changing both together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Thematic(
    val title: String = "",
    val isNew: Boolean = false,
    val backgroundColors: List<String> = listOf(),
    val fontColor: String = "",
    val imageUrl: String = "",
    val description: String = "",
    val value: String = "",
    val note: String = "",
    val templates: List<Option> = listOf()
): Parcelable {
    /**
     * Each readString result is asserted non-null with !!, so a parcel holding a null string at
     * one of these positions throws instead of building the object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<Option>().apply {
            for (i in 0 until parcel.readInt()) {
                add(Option.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isNew) 1 else 0)
        parcel.writeStringList(backgroundColors)
        parcel.writeString(fontColor)
        parcel.writeString(imageUrl)
        parcel.writeString(description)
        parcel.writeString(value)
        parcel.writeString(note)

        parcel.writeInt(templates.size)
        for (template in templates) {
            template.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Thematic> {
        override fun createFromParcel(parcel: Parcel): Thematic {
            return Thematic(parcel)
        }

        override fun newArray(size: Int): Array<Thematic?> {
            return arrayOfNulls(size)
        }
    }
}
