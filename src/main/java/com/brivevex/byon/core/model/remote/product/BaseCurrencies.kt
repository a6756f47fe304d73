/*
 * Pairs a product code and currency code with minimum and maximum amounts. They are parcelled as
 * two strings followed by two doubles, and Creator reads them back in that same order.
 */
package com.brivevex.byon.core.model.remote.product

import android.os.Parcel
import android.os.Parcelable

data class BaseCurrencies(
    val prodCode: String = "",
    val ccyCode: String = "",
    val minimumAmount: Double = 0.00,
    val maximumAmount: Double = 0.00
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(prodCode)
        parcel.writeString(ccyCode)
        parcel.writeDouble(minimumAmount)
        parcel.writeDouble(maximumAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BaseCurrencies> {
        override fun createFromParcel(parcel: Parcel): BaseCurrencies {
            // The reads mirror writeToParcel. Swapping the two readDouble calls would silently
            // exchange the minimum and maximum without any error, since both are doubles.
            return BaseCurrencies(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<BaseCurrencies?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseCurrencies> = Creator()
    }
}
