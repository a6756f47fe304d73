/*
 * Holds a recipient favorite request and copies it into an Android Parcel and back by hand,
 * writing id, bank, category and flag in that order and reading them back in the same order.
 */
package com.brivevex.byon.core.model.remote.recipient

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.remote.transfer.Bank
import kotlinx.parcelize.parcelableCreator

data class RequestRecentRecipientFavorite(
    val id: String = "",
    val bank: Bank = Bank(),
    val category: String = "",
    val isFavorite: Boolean = false,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RequestRecentRecipientFavorite> {
        override fun createFromParcel(parcel: Parcel): RequestRecentRecipientFavorite {
            // The bank is read through the creator that parcelableCreator looks up for Bank, right
            // after id, matching where writeToParcel calls bank.writeToParcel.
            return RequestRecentRecipientFavorite(
                parcel.readString()!!,
                parcelableCreator<Bank>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<RequestRecentRecipientFavorite?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The bank's fields are written inline with no marker before them, so any change to the
        // bank's layout shifts the reads of category and the flag.
        bank.writeToParcel(parcel, flags)
        parcel.writeString(category)
        parcel.writeInt(if (isFavorite) 1 else 0)
    }
}
