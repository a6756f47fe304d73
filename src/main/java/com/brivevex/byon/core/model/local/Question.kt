/*
 * Holds a message and whether it is selected, and parcels both as a string followed by an int
 * flag.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable

data class Question(
    val message: String,
    val isSelected: Boolean
) : Parcelable {
    /**
     * Reads the message, then the flag, matching writeToParcel; 0 becomes false and any other
     * value true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {
            return Question(parcel)
        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }
}
