/*
 * Holds one text entry with title, value, note, action and two visibility flags, and copies it to
 * and from an Android Parcel in one fixed field order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Description(
    val title: String = "",
    val value: String = "",
    val note: String = "",
    val action: String = "",
    val isVisible: Boolean = false,
    val isLineVisible: Boolean = false,
) : Parcelable {

    /**
     * True when title or value is empty; note and action are ignored, so a title "Fee" with an
     * empty value still counts as empty.
     */
    val isEmpty: Boolean
        get() = title.isEmpty() || value.isEmpty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
        parcel.writeString(note)
        parcel.writeString(action)
        // Booleans are written as Ints, 1 or 0; reading treats any nonzero Int as true.
        parcel.writeInt(if (isVisible) 1 else 0)
        parcel.writeInt(if (isLineVisible) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Description> {
        override fun createFromParcel(parcel: Parcel): Description {
            return Description(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<Description?> {
            return arrayOfNulls(size)
        }
    }
}
