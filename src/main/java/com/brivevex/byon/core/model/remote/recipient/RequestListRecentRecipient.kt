/*
 * Holds a recipient search request made of a keyword, a category and pagination, all defaulting to
 * empty values. Both strings are written first and the pagination appends its fields, and the
 * creator reads the same sequence back.
 */
package com.brivevex.byon.core.model.remote.recipient

import android.os.Parcel
import android.os.Parcelable

data class RequestListRecentRecipient(
    val keyword: String = "",
    val category: String = "",
    val pagination: Pagination = Pagination()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyword)
        parcel.writeString(category)
        pagination.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestListRecentRecipient> {
        override fun createFromParcel(parcel: Parcel): RequestListRecentRecipient {
            // Swapping these two reads would silently swap keyword and category, since both are
            // plain strings.
            return RequestListRecentRecipient(
                parcel.readString()!!,
                parcel.readString()!!,
                Pagination.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RequestListRecentRecipient?> {
            return arrayOfNulls(size)
        }
    }
}
