/*
 * Holds one page of transaction history for a bank account, with its pagination, source type and
 * title, and flattens it to and from an Android Parcel. writeToParcel writes the fields in a fixed
 * order: pagination, bank account, type, the history count, each history, then title.
 * Creator.createFromParcel reads them back in exactly that order, so any change on one side must
 * be mirrored on the other.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import summary.HistorySource

data class OnlineTransaction(
    val pagination: Pagination = Pagination(),
    val bankAccount: BankAccount = BankAccount(),
    val type: String = HistorySource.OWN_BANK.name,
    val histories: List<TransactionHistory> = emptyList(),
    val title: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        pagination.writeToParcel(parcel, flags)
        bankAccount.writeToParcel(parcel, flags)
        parcel.writeString(type)
        // Histories are written as a count followed by each entry
        parcel.writeInt(histories.size)
        for (history in histories) {
            history.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OnlineTransaction> {
        override fun createFromParcel(parcel: Parcel): OnlineTransaction {
            val pagination = Pagination.CREATOR.createFromParcel(parcel)
            val bankAccount = BankAccount.CREATOR.createFromParcel(parcel)
            val type = parcel.readString()!!
            val size = parcel.readInt()
            val histories = ArrayList<TransactionHistory>(size)
            var i = 0
            // Reads exactly the count written earlier, so a size of 3 reads three histories and a
            // size of 0 reads none before title.
            while (i != size) {
                histories.add(TransactionHistory.CREATOR.createFromParcel(parcel))
                i++
            }
            val title = parcel.readString()!!
            return OnlineTransaction(pagination, bankAccount, type, histories, title)
        }

        override fun newArray(size: Int): Array<OnlineTransaction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnlineTransaction> = Creator()
    }
}
