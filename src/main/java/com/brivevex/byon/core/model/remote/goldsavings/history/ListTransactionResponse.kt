/*
 * Bundles a page of HistoryItem entries with its Pagination and parcels them as a count-prefixed
 * sequence of items followed by the pagination fields.
 */
package com.brivevex.byon.core.model.remote.goldsavings.history

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.recipient.Pagination

data class ListTransactionResponse(
    val histories: List<HistoryItem> = emptyList(),
    val pagination: Pagination = Pagination()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each item in order
        parcel.writeInt(histories.size)
        for (item in histories) {
            item.writeToParcel(parcel, flags)
        }
        // Pagination is written after the last item, so the reader reaches it only after consuming
        // exactly histories.size items. For two items the parcel holds 2, item one, item two, then
        // pagination.
        pagination.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ListTransactionResponse> {
        override fun createFromParcel(parcel: Parcel): ListTransactionResponse {
            val size = parcel.readInt()
            // The count read back sizes the list up front; a count of zero gives an empty list and
            // goes straight to reading pagination.
            val histories = ArrayList<HistoryItem>(size)
            for (index in 0 until size) {
                histories.add(HistoryItem.CREATOR.createFromParcel(parcel))
            }
            val pagination = Pagination.CREATOR.createFromParcel(parcel)
            return ListTransactionResponse(histories, pagination)
        }

        override fun newArray(size: Int): Array<ListTransactionResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListTransactionResponse> = Creator()
    }
}
