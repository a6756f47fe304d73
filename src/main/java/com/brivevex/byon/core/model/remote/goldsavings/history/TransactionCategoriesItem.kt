/*
 * Represents a transaction category with an optional id and title, parcelled as two strings in
 * that order.
 */
package com.brivevex.byon.core.model.remote.goldsavings.history

import android.os.Parcel
import android.os.Parcelable

data class TransactionCategoriesItem(
    val id: String?,
    val title: String?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TransactionCategoriesItem> {
        override fun createFromParcel(parcel: Parcel): TransactionCategoriesItem {
            // Unlike HistoryItem, nothing is asserted non-null here: readString returns null when
            // null was written, so both nullable fields round-trip as null.
            return TransactionCategoriesItem(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TransactionCategoriesItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionCategoriesItem> = Creator()
    }
}
