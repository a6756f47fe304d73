/*
 * Carries a category id and a Pagination as a Parcelable request, writing the id first and then
 * letting Pagination append its own fields.
 */
package com.brivevex.byon.core.model.remote.goldsavings.history

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.recipient.Pagination

data class ListTransactionRequest(
    val categoryId: String,
    val pagination: Pagination
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
        // Pagination writes inline into this same parcel rather than as a nested parcelable, so
        // createFromParcel must call Pagination.CREATOR directly, right after reading the id.
        pagination.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ListTransactionRequest> {
        override fun createFromParcel(parcel: Parcel): ListTransactionRequest {
            return ListTransactionRequest(
                parcel.readString()!!,
                Pagination.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ListTransactionRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListTransactionRequest> = Creator()
    }
}
