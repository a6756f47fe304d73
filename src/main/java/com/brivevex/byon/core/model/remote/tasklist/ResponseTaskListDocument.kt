/*
 * Describes one task-list document by its type, name and whether it is optional. It is packed into
 * a Parcel as two strings and an int flag.
 */
package com.brivevex.byon.core.model.remote.tasklist

import android.os.Parcel
import android.os.Parcelable

data class ResponseTaskListDocument(
    val type: String,
    val name: String,
    val optional: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
        // The Boolean is stored as 1 or 0, and any nonzero value is read back as true.
        parcel.writeInt(if (optional) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ResponseTaskListDocument> {
        /**
         * Fields are read in write order, and each !! throws if that string slot holds null.
         */
        override fun createFromParcel(parcel: Parcel) = ResponseTaskListDocument(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<ResponseTaskListDocument>(size)
    }

}
