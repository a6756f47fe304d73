/*
 * Pairs a title and image URL with a nested Thematic and passes all three through an Android
 * Parcel.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ThematicMenu(
    val title: String = "",
    val imageUrl: String = "",
    val thematic: Thematic = Thematic()
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        Thematic.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        // The Thematic is written inline with no length prefix, so the constructor must call
        // Thematic's CREATOR right after the two strings to read back exactly these values.
        thematic.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThematicMenu> {
        override fun createFromParcel(parcel: Parcel): ThematicMenu {
            return ThematicMenu(parcel)
        }

        override fun newArray(size: Int): Array<ThematicMenu?> {
            return arrayOfNulls(size)
        }
    }
}
