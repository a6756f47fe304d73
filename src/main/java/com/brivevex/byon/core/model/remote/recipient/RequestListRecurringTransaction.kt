/*
 * Bundles an id with pagination and moves them through a Parcel, with the id first. Unlike the
 * sibling requests, it has no defaults, so callers must pass both values.
 */
package com.brivevex.byon.core.model.remote.recipient

import android.os.Parcel
import android.os.Parcelable

data class RequestListRecurringTransaction(
    val id: String,
    val pagination: Pagination
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        pagination.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestListRecurringTransaction> {
        override fun createFromParcel(parcel: Parcel): RequestListRecurringTransaction {
            // Pagination starts reading right after the id, at the position where writeToParcel
            // left off.
            return RequestListRecurringTransaction(
                parcel.readString()!!,
                Pagination.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RequestListRecurringTransaction?> {
            return arrayOfNulls(size)
        }
    }
}
