/*
 * Describes a scheduled recipient query by keyword, interval category and pagination. It is
 * parcelled as two strings followed by the pagination's own fields, and the defaults give an empty
 * query with default paging.
 */
package com.brivevex.byon.core.model.remote.recipient

import android.os.Parcel
import android.os.Parcelable

data class RequestListScheduledRecipient(
    val keyword: String = "",
    val intervalCategory: String = "",
    val pagination: Pagination = Pagination()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyword)
        parcel.writeString(intervalCategory)
        pagination.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestListScheduledRecipient> {
        override fun createFromParcel(parcel: Parcel): RequestListScheduledRecipient {
            // A null string in either slot makes !! throw, but writeToParcel never writes one,
            // because both properties are non-null.
            return RequestListScheduledRecipient(
                parcel.readString()!!,
                parcel.readString()!!,
                Pagination.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RequestListScheduledRecipient?> {
            return arrayOfNulls(size)
        }
    }
}
