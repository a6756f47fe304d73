/*
 * Groups the transfer methods offered for a recipient with the recipient's bank account and a
 * Thematic value, and moves them through a Parcel. The layout is the method count, each
 * TransferMethod, then the account and the Thematic written inline, and Creator reads them back in
 * that same order. hashCode is written out by hand and folds the three properties with the factor
 * 31, giving 31 * (31 * list hash + account hash) + thematic hash.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TransferRecipient(
    val metodeTransfers: List<TransferMethod> = emptyList(),
    val beneAccount: BankAccount = BankAccount(),
    val thematic: Thematic = Thematic(),
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The list is written as its size followed by each item
            writeInt(metodeTransfers.size)
            for (transferMethod in metodeTransfers) {
                transferMethod.writeToParcel(this, flags)
            }
            beneAccount.writeToParcel(this, flags)
            thematic.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        var result = metodeTransfers.hashCode()
        result = 31 * result + beneAccount.hashCode()
        result = 31 * result + thematic.hashCode()
        return result
    }

    class Creator : Parcelable.Creator<TransferRecipient> {
        override fun createFromParcel(parcel: Parcel): TransferRecipient {
            // An empty list was written as just 0, so reading goes straight on to the account.
            val size = parcel.readInt()
            val metodeTransfers = ArrayList<TransferMethod>(size)
            repeat(size) {
                metodeTransfers.add(TransferMethod.CREATOR.createFromParcel(parcel))
            }
            return TransferRecipient(
                metodeTransfers = metodeTransfers,
                beneAccount = BankAccount.CREATOR.createFromParcel(parcel),
                thematic = Thematic.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<TransferRecipient?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferRecipient> = Creator()
    }
}
