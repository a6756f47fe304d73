/*
 * Pairs a currency code and name with a Tenor and parcels all of it by hand: the two strings go
 * first, then Tenor appends its own fields to the same Parcel.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Currency(
    val currencyCode: String = "",
    val currencyName: String = "",
    val tenor: Tenor = Tenor()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currencyCode)
        dest.writeString(currencyName)
        // Tenor is written inline rather than as a nested Parcelable with a header, so the Creator
        // has to read it with Tenor's creator right after the two strings.
        tenor.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Currency> {
        /**
         * The !! calls throw if a null string was read, which cannot come from writeToParcel
         * because both properties are non-null.
         */
        override fun createFromParcel(parcel: Parcel): Currency = Currency(
            parcel.readString()!!,
            parcel.readString()!!,
            parcelableCreator<Tenor>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Currency?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Currency> = Creator()
    }
}
