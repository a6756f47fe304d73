/*
 * Holds an optional life goal, account, list of Description summaries and transaction data, and
 * parcels each of them by hand. Every field, the list included, is written after an int presence
 * flag, and the parcel constructor reads the flags and values in that same order. Adding or moving
 * a field means changing both sides together.
 */
package com.brivevex.byon.core.model.remote.goldsavings

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.remote.LifeGoal
import com.brivevex.byon.core.model.remote.payment.Description
import kotlinx.parcelize.parcelableCreator

class GoldSavingsTransactionSummaryResponse(
    val lifeGoal: LifeGoal? = LifeGoal(),
    val account: GoldSavingsAccount? = GoldSavingsAccount(),
    val summaries: List<Description>? = emptyList(),
    val transactionData: TransactionData? = TransactionData()
) : Parcelable {

    /**
     * Each readInt checks the flag that writeToParcel put before the field; a 0 yields null and
     * skips reading any payload for that field.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<LifeGoal>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<GoldSavingsAccount>().createFromParcel(parcel),
        if (parcel.readInt() == 0) {
            null
        } else {
            // The count follows the list's presence flag. A list of two is read as 1, 2, then two
            // Description records. An empty list is read as 1, 0 and gives an empty list rather
            // than null.
            val size = parcel.readInt()
            val list = ArrayList<Description>(size)
            var index = 0
            while (index != size) {
                list.add(parcelableCreator<Description>().createFromParcel(parcel))
                index++
            }
            list
        },
        if (parcel.readInt() == 0) null else parcelableCreator<TransactionData>().createFromParcel(parcel)
    )

    // Each value is preceded by 0 when missing or 1 when present
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (lifeGoal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lifeGoal.writeToParcel(parcel, flags)
        }
        if (account == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            account.writeToParcel(parcel, flags)
        }
        if (summaries == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader knows how many records to create.
            parcel.writeInt(summaries.size)
            for (summary in summaries) {
                summary.writeToParcel(parcel, flags)
            }
        }
        if (transactionData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            transactionData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoldSavingsTransactionSummaryResponse> {
        override fun createFromParcel(parcel: Parcel): GoldSavingsTransactionSummaryResponse {
            return GoldSavingsTransactionSummaryResponse(parcel)
        }

        override fun newArray(size: Int): Array<GoldSavingsTransactionSummaryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
