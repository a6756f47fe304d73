/*
 * Wraps a list of bank cards and a separate card total, and parcels them by hand. writeToParcel
 * writes the card count, then each card through BankCard's own writer, then totalCard;
 * createFromParcel reads them back in that same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class BankCardList(
    val cards: List<BankCard> = emptyList(),
    val totalCard: Int = 0
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Cards are written as a count followed by each card, without per-item null markers
        out.writeInt(cards.size)
        for (card in cards) {
            card.writeToParcel(out, flags)
        }
        out.writeInt(totalCard)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankCardList> = Creator()
    }

    class Creator : Parcelable.Creator<BankCardList> {
        override fun createFromParcel(parcel: Parcel): BankCardList {
            val size = parcel.readInt()
            val cards = ArrayList<BankCard>(size)
            for (index in 0 until size) {
                // Each card is read through BankCard.CREATOR, which must consume exactly the bytes
                // BankCard.writeToParcel wrote, or totalCard is read from the wrong offset.
                cards.add(BankCard.CREATOR.createFromParcel(parcel))
            }
            val totalCard = parcel.readInt()
            return BankCardList(cards, totalCard)
        }

        override fun newArray(size: Int): Array<BankCardList?> = arrayOfNulls(size)
    }
}
