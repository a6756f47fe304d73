/*
 * Pairs a type and a name as a Parcelable value. The two strings are written in order and read
 * back positionally by the nested Creator.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class DocumentTaskList(
    val type: String = "",
    val name: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DocumentTaskList> {
        override fun createFromParcel(parcel: Parcel): DocumentTaskList {
            // The first string read becomes type and the second becomes name, matching the write
            // order. The !! throws on a null read.
            return DocumentTaskList(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DocumentTaskList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentTaskList> = Creator()
    }
}
