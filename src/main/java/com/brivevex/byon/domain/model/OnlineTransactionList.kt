/*
 * Wraps a list of OnlineTransaction entries with the pagination that describes them, so they can
 * be passed as a Parcel. writeToParcel writes the list as a count followed by each transaction's
 * own parcel data, then the pagination. createFromParcel reads the count, rebuilds that many
 * transactions through OnlineTransaction.CREATOR, and reads the pagination last.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class OnlineTransactionList(
    val listTransaction: List<OnlineTransaction> = emptyList(),
    val pagination: Pagination = Pagination()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Transactions are written as a count followed by each entry
        parcel.writeInt(listTransaction.size)
        for (transaction in listTransaction) {
            transaction.writeToParcel(parcel, flags)
        }
        pagination.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OnlineTransactionList> {
        override fun createFromParcel(parcel: Parcel): OnlineTransactionList {
            val size = parcel.readInt()
            val listTransaction = ArrayList<OnlineTransaction>(size)
            var i = 0
            while (i != size) {
                listTransaction.add(OnlineTransaction.CREATOR.createFromParcel(parcel))
                i++
            }
            // Pagination is read only after every nested transaction, because those records are
            // consumed one after another from the same parcel position.
            val pagination = Pagination.CREATOR.createFromParcel(parcel)
            return OnlineTransactionList(listTransaction, pagination)
        }

        override fun newArray(size: Int): Array<OnlineTransactionList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnlineTransactionList> = Creator()
    }
}
