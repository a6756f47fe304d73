/*
 * Wraps a single string value as a Parcelable. It is written as one string and read back with a
 * non-null cast, so a null string in the parcel makes the read fail.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Column(
    val value: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Column> {
        override fun createFromParcel(parcel: Parcel): Column {
            return Column(parcel.readString() as String)
        }

        override fun newArray(size: Int): Array<Column?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Column> = Creator()
    }
}
