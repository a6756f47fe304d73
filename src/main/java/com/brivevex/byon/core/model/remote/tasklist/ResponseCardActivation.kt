/*
 * Holds card activation items and a total count, built from a BankCardList or rebuilt from a
 * Parcel. writeToParcel and Creator.createFromParcel must handle the fields in the same order:
 * list size, the items, then totalCard.
 */
package com.brivevex.byon.core.model.remote.tasklist

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.BankCardList

data class ResponseCardActivation(
    var cards: List<CardActivationItem> = mutableListOf(),
    val totalCard: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is written as its size followed by each item's own parcel data
        parcel.writeInt(cards.size)
        for (card in cards) {
            // Each item writes its own fields, and the reader rebuilds them through
            // CardActivationItem.CREATOR, so both classes must stay in step.
            card.writeToParcel(parcel, flags)
        }
        parcel.writeInt(totalCard)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseCardActivation> = Creator()

        /**
         * Each domain card becomes an item that keeps only its number, and totalCard is copied as
         * given rather than taken from the list size.
         */
        fun fromModel(model: BankCardList): ResponseCardActivation {
            return ResponseCardActivation(
                cards = model.cards.map { CardActivationItem(it.number) },
                totalCard = model.totalCard
            )
        }
    }

    class Creator : Parcelable.Creator<ResponseCardActivation> {
        override fun createFromParcel(parcel: Parcel): ResponseCardActivation {
            val size = parcel.readInt()
            val cards = ArrayList<CardActivationItem>(size)
            for (index in 0 until size) {
                cards.add(CardActivationItem.CREATOR.createFromParcel(parcel))
            }
            // totalCard is read only after the loop has used up every item, so for size 2 the
            // reader takes the size, two items and then the total.
            return ResponseCardActivation(
                cards = cards,
                totalCard = parcel.readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ResponseCardActivation>(size)
    }
}
