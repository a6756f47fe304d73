package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import cardholder.CardHolderType

/**
 * This entity grouping specific bank card based on general information.
 */
data class BankCardGroup(
    val parent: BankCard = BankCard(),
    val supplements: List<BankCard> = listOf()
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The parent is written inline with no presence marker, so createFromParcel must always
        // read one BankCard before the size.
        parent.writeToParcel(out, flags)
        // Size first, then each supplementary card
        out.writeInt(supplements.size)
        for (card in supplements) {
            card.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankCardGroup> = object : Parcelable.Creator<BankCardGroup> {
            override fun createFromParcel(parcel: Parcel): BankCardGroup {
                val parent = BankCard.CREATOR.createFromParcel(parcel)
                // The count written before the supplements sets how many cards are read. For
                // example, a size of 2 reads exactly two BankCard records after the parent.
                val size = parcel.readInt()
                val supplements = ArrayList<BankCard>(size)
                repeat(size) { supplements.add(BankCard.CREATOR.createFromParcel(parcel)) }
                return BankCardGroup(
                    parent = parent,
                    supplements = supplements
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<BankCardGroup>(size)
        }

        /**
         * Group a BankCardList based on list of supplementary cards bound with a single Primary card with the same group number.
         * @param data A BankCardList that holds multiple BankCard objects.
         * @return A BankCardGroup list that has been grouped based on supplementary card with the same group number.
         */
        fun groupCardBasedOnHolderType(data: BankCardList): List<BankCardGroup> =
            ArrayList<BankCardGroup>().also { group ->
                data.cards
                    .groupBy { it.linkedInfo.groupNumber }
                    .values
                    .forEach {
                        // Groups keep the order in which each group number first appears. A group
                        // with no primary card gets an empty BankCard as its parent. Cards that
                        // are neither primary nor supplementary are dropped.
                        group.add(BankCardGroup(it.findParent(), it.findSupplementary()))
                    }
            }

        /**
         * Find a primary card from a card group.
         * @return A BankCard object that has a primary card type, or an empty BankCard if there is none.
         */
        private fun List<BankCard>.findParent(): BankCard =
            find { data -> data.holder.category == CardHolderType.PRIMARY } ?: BankCard()

        /**
         * Filter the list of grouped BankCard based on the supplementary card types.
         * @return A List <BankCard> that has a supplementary card type.
         */
        private fun List<BankCard>.findSupplementary(): List<BankCard> =
            filter { data -> data.holder.category == CardHolderType.SUPPLEMENTARY }
    }
}
