/*
 * Holds one inbox message's text fields plus read and clickable flags, and flattens them into a
 * Parcel in a fixed order. The Parcel constructor reads the same eleven values in that same order,
 * so adding or moving a field means changing both sides together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Inbox(
    val identifier: String = "",
    val name: String = "",
    val code: String = "",
    val description: String = "",
    val date: String = "",
    val isRead: Boolean = false,
    val isClickable: Boolean = false,
    val historyId: String = "",
    val url: String = "",
    val transactionCode: String = "",
    val type: String = "",
) : Parcelable {
    /**
     * Booleans come back from ints, where any nonzero value means true, matching the 1 or 0
     * written below; each string read uses !!, so a null in the stream throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(description)
        parcel.writeString(date)
        parcel.writeInt(if (isRead) 1 else 0)
        parcel.writeInt(if (isClickable) 1 else 0)
        parcel.writeString(historyId)
        parcel.writeString(url)
        parcel.writeString(transactionCode)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Inbox> {
        override fun createFromParcel(parcel: Parcel): Inbox {
            return Inbox(parcel)
        }

        override fun newArray(size: Int): Array<Inbox?> {
            return arrayOfNulls(size)
        }
    }
}
