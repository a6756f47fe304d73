/*
 * Wraps a list of currencies and stores it in a Parcel as an int count, followed by each
 * Currency's fields written in place.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

import android.os.Parcel
import android.os.Parcelable

data class ResponseCurrencyTimeDeposito(
    val currencies: List<Currency> = listOf(),
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseCurrencyTimeDeposito> =
            object : Parcelable.Creator<ResponseCurrencyTimeDeposito> {
                override fun createFromParcel(source: Parcel): ResponseCurrencyTimeDeposito {
                    // Size-prefixed list of currencies
                    val size = source.readInt()
                    // The capacity is set from the stored count. A count of 0 skips the loop and
                    // gives an empty list.
                    val currencies = ArrayList<Currency>(size)
                    var i = 0
                    while (i != size) {
                        // Each Currency is read in place from the shared parcel, in the same order
                        // it was written.
                        currencies.add(Currency.CREATOR.createFromParcel(source))
                        i++
                    }
                    return ResponseCurrencyTimeDeposito(currencies)
                }

                override fun newArray(size: Int): Array<ResponseCurrencyTimeDeposito?> = arrayOfNulls(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count must come first so the reader knows how many Currency entries follow.
        dest.writeInt(currencies.size)
        for (item in currencies) {
            item.writeToParcel(dest, flags)
        }
    }
}
