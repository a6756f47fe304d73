/*
 * Bundles a currency conversion view into one Parcel record: a locked currency, two shown rates, a
 * calculated exchange and an account. ShownRates and ResponseAccount are written inline by their
 * own writers and rebuilt directly by their creators, while the exchange goes through
 * writeParcelable.
 */
package com.brivevex.byon.core.model.remote.forex

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.CurrencyExchange
import kotlinx.parcelize.parcelableCreator

data class ConverterData(
    val lockedCurrency: String = "",
    val source: ShownRates = ShownRates(),
    val destination: ShownRates = ShownRates(),
    var calculateValas: CurrencyExchange = CurrencyExchange(),
    val account: ResponseAccount = ResponseAccount()
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(lockedCurrency)
        source.writeToParcel(this, flags)
        destination.writeToParcel(this, flags)
        // writeParcelable records the class name ahead of the data, which is why the read side
        // passes a class loader to locate CurrencyExchange.
        writeParcelable(calculateValas, flags)
        account.writeToParcel(this, flags)
    }

    companion object CREATOR : Parcelable.Creator<ConverterData> {
        override fun createFromParcel(source: Parcel) = source.run {
            ConverterData(
                source.readString()!!,
                ShownRates.CREATOR.createFromParcel(source),
                ShownRates.CREATOR.createFromParcel(source),
                readParcelable<CurrencyExchange>(ConverterData::class.java.classLoader)!!,
                parcelableCreator<ResponseAccount>().createFromParcel(this)
            )
        }

        override fun newArray(size: Int): Array<ConverterData?> = arrayOfNulls(size)
    }
}
