/*
 * Carries the buy and sell amounts, error message, merchant, exchange details and descriptions of
 * a rate result, and flattens them into an Android Parcel. writeToParcel and
 * Creator.createFromParcel go through the fields in the same fixed order, so the two must change
 * together or every later read is misaligned.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class EquivalentRate(
    val buyAmount: Amount = Amount(),
    val sellAmount: Amount = Amount(),
    val message: ErrorMessage = ErrorMessage(),
    val merchant: Merchant = Merchant(),
    val currencyExchange: CurrencyExchange = CurrencyExchange(),
    val descriptions: List<Description> = emptyList()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EquivalentRate> = Creator()
    }

    class Creator : Parcelable.Creator<EquivalentRate> {
        override fun createFromParcel(parcel: Parcel): EquivalentRate {
            // Arguments follow the write order exactly, and CurrencyExchange is read through the
            // parcelize-provided creator instead of a CREATOR field.
            return EquivalentRate(
                Amount.CREATOR.createFromParcel(parcel),
                Amount.CREATOR.createFromParcel(parcel),
                ErrorMessage.CREATOR.createFromParcel(parcel),
                Merchant.CREATOR.createFromParcel(parcel),
                parcelableCreator<CurrencyExchange>().createFromParcel(parcel),
                // descriptions are stored as a count followed by each item
                List(parcel.readInt()) { Description.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<EquivalentRate?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        buyAmount.writeToParcel(parcel, flags)
        sellAmount.writeToParcel(parcel, flags)
        message.writeToParcel(parcel, flags)
        merchant.writeToParcel(parcel, flags)
        currencyExchange.writeToParcel(parcel, flags)
        // The count goes first so the reader knows how many items follow, and an empty list writes
        // only 0.
        parcel.writeInt(descriptions.size)
        for (description in descriptions) {
            description.writeToParcel(parcel, flags)
        }
    }
}
