/*
 * TransactionCreditCardHistories wraps a list of TransactionCreditCardHistory items so the whole
 * list can cross an Android Parcel. The list is written as a count followed by each item, and it
 * is rebuilt by reading that many items back.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class TransactionCreditCardHistories(
    val transactionList: List<TransactionCreditCardHistory>
) : Parcelable {
    /**
     * List(n) calls the creator n times in index order, so the items come back in the order
     * written; a count of 0 yields an empty list.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) {
            parcelableCreator<TransactionCreditCardHistory>().createFromParcel(parcel)
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(transactionList.size)
        for (history in transactionList) {
            history.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionCreditCardHistories> {
        override fun createFromParcel(parcel: Parcel): TransactionCreditCardHistories {
            return TransactionCreditCardHistories(parcel)
        }

        override fun newArray(size: Int): Array<TransactionCreditCardHistories?> {
            return arrayOfNulls(size)
        }
    }

    constructor() : this(emptyList())

}
