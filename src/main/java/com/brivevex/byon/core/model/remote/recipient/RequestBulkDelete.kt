/*
 * Carries an interval category and the transaction ids to delete in bulk. They are parcelled as a
 * string followed by a string list, which CREATOR reads back in that order.
 */
package com.brivevex.byon.core.model.remote.recipient

import android.os.Parcel
import android.os.Parcelable

data class RequestBulkDelete(
    val intervalCategory: String,
    val transactionIds: List<String>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(intervalCategory)
        parcel.writeStringList(transactionIds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestBulkDelete> {
        override fun createFromParcel(parcel: Parcel): RequestBulkDelete {
            return RequestBulkDelete(
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<RequestBulkDelete?> {
            return arrayOfNulls(size)
        }
    }
}
