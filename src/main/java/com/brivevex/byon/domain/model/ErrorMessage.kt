/*
 * Holds the title and subtitle of an error and carries them through an Android Parcel, writing the
 * two strings in order and reading them back in that same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ErrorMessage(
    val title: String = "",
    val subtitle: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorMessage> = Creator()
    }

    class Creator : Parcelable.Creator<ErrorMessage> {
        override fun createFromParcel(parcel: Parcel): ErrorMessage {
            // The non-null assertions hold because title and subtitle are non-null Strings and
            // writeToParcel writes both of them.
            return ErrorMessage(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ErrorMessage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * True only when both strings are empty, as with the default constructor.
     */
    fun isEmpty() = title.isEmpty() && subtitle.isEmpty()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }
}
