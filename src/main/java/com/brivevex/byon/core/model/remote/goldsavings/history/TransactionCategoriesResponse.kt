/*
 * Wraps the list of transaction categories and parcels it as an item count followed by each
 * category's id and title.
 */
package com.brivevex.byon.core.model.remote.goldsavings.history

import android.os.Parcel
import android.os.Parcelable

data class TransactionCategoriesResponse(
    val categories: List<TransactionCategoriesItem> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each item in order
        parcel.writeInt(categories.size)
        for (item in categories) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TransactionCategoriesResponse> {
        override fun createFromParcel(parcel: Parcel): TransactionCategoriesResponse {
            val size = parcel.readInt()
            // Reads back exactly size items through the item creator; an empty list writes 0 and
            // restores an empty list.
            val categories = ArrayList<TransactionCategoriesItem>(size)
            for (index in 0 until size) {
                categories.add(TransactionCategoriesItem.CREATOR.createFromParcel(parcel))
            }
            return TransactionCategoriesResponse(categories)
        }

        override fun newArray(size: Int): Array<TransactionCategoriesResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionCategoriesResponse> = Creator()
    }
}
