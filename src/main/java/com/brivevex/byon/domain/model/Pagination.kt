package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Pagination(
    val currentPage: Int = 0,
    val pageSize: Int = 0,
    val totalRecord: Int = 0,
    val nextPage: Int = 0,
    val isLastPage: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currentPage)
        parcel.writeInt(pageSize)
        parcel.writeInt(totalRecord)
        parcel.writeInt(nextPage)
        parcel.writeInt(if (isLastPage) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Pagination> {
        override fun createFromParcel(parcel: Parcel): Pagination = Pagination(
            currentPage = parcel.readInt(),
            pageSize = parcel.readInt(),
            totalRecord = parcel.readInt(),
            nextPage = parcel.readInt(),
            isLastPage = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Pagination?> = arrayOfNulls(size)
    }
}
