package com.brivevex.byon.core.model.local.transfer

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.CurrencyExchange

/**
 * What the customer entered on a transfer's amount step: the amount, the note and, for a
 * transfer between currencies, the exchange it was quoted at.
 */
data class TransferSummaryAmount(
    val amount: Double = 0.0,
    val notes: String = "",
    val currencyExchange: CurrencyExchange = CurrencyExchange()
) : Parcelable {

    // Written and read in this order: amount, notes, exchange.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeString(notes)
        parcel.writeParcelable(currencyExchange, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TransferSummaryAmount> {
        override fun createFromParcel(parcel: Parcel): TransferSummaryAmount = TransferSummaryAmount(
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readParcelable(CurrencyExchange::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<TransferSummaryAmount?> = arrayOfNulls(size)
    }
}
