/*
 * Wraps a list of withdrawal history entries for parcelling: writeToParcel emits the count and
 * then each entry, and readHistories reads the count back and rebuilds that many entries through
 * the WithdrawalHistory creator.
 */
package com.brivevex.byon.core.model.remote.card.withdrawal

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ResponseWithdrawalHistory(
    val histories: List<WithdrawalHistory> = listOf()
) : Parcelable {
    /**
     * readHistories sits in the companion so it can run before the primary constructor is called.
     */
    constructor(parcel: Parcel) : this(
        readHistories(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each entry without a null marker
        parcel.writeInt(histories.size)
        for (history in histories) {
            history.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseWithdrawalHistory> {
        private fun readHistories(parcel: Parcel): List<WithdrawalHistory> {
            val size = parcel.readInt()
            val list = ArrayList<WithdrawalHistory>(size)
            var index = 0
            // A count of zero gives an empty list; a negative count fails earlier, when ArrayList
            // rejects the capacity.
            while (index != size) {
                list.add(parcelableCreator<WithdrawalHistory>().createFromParcel(parcel))
                index++
            }
            return list
        }

        override fun createFromParcel(parcel: Parcel): ResponseWithdrawalHistory {
            return ResponseWithdrawalHistory(parcel)
        }

        override fun newArray(size: Int): Array<ResponseWithdrawalHistory?> {
            return arrayOfNulls(size)
        }
    }
}
