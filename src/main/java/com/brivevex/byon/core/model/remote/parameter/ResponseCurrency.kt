/*
 * Flattens a list of Currency entries into a Parcel and rebuilds it. writeToParcel writes the
 * element count and then each element's own record. Creator reads that count and calls Currency's
 * parcelize creator once per element, so both sides must keep this count-then-items order.
 */
package com.brivevex.byon.core.model.remote.parameter

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ResponseCurrency(
    val currencies: List<Currency>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(currencies.size)
        for (currency in currencies) {
            currency.writeToParcel(out, flags)
        }
    }

    /**
     * For example, a parcel holding 2 followed by two Currency records yields a two-element list,
     * and a count of 0 yields an empty list.
     */
    class Creator : Parcelable.Creator<ResponseCurrency> {
        override fun createFromParcel(parcel: Parcel): ResponseCurrency {
            val size = parcel.readInt()
            val currencies = ArrayList<Currency>(size)
            repeat(size) {
                currencies.add(parcelableCreator<Currency>().createFromParcel(parcel))
            }
            return ResponseCurrency(currencies)
        }

        override fun newArray(size: Int): Array<ResponseCurrency?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseCurrency> = Creator()
    }
}
