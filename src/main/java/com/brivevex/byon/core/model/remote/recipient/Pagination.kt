/*
 * Holds a page number, page size and total count, defaulting to 1, 10 and 0, and parcels them as
 * three ints.
 */
package com.brivevex.byon.core.model.remote.recipient

import android.os.Parcel
import android.os.Parcelable

data class Pagination(
        val pageNumber: Int = 1,
        val pageSize: Int = 10,
        val totalData: Int = 0) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageNumber)
        parcel.writeInt(pageSize)
        parcel.writeInt(totalData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Pagination> {
        override fun createFromParcel(parcel: Parcel): Pagination {
            // Ints are read back by position, so swapping two writes would silently swap
            // pageNumber and pageSize rather than fail.
            return Pagination(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<Pagination?> {
            return arrayOfNulls(size)
        }
    }
}
