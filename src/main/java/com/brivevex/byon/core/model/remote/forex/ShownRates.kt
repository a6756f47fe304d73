/*
 * Mutable pair of a currency name and an amount, parcelled as a string followed by a double.
 */
package com.brivevex.byon.core.model.remote.forex

import android.os.Parcel
import android.os.Parcelable

data class ShownRates(
    var currencyName: String = "",
    var amount: Double = 0.0
) : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes. currencyName is non-nullable, so the
     * string slot is never null and the assertion holds.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble()
    )

    override fun toString() = "ShownRates(currencyName=$currencyName, amount=$amount)"
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyName)
        parcel.writeDouble(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShownRates> {
        override fun createFromParcel(parcel: Parcel): ShownRates {
            return ShownRates(parcel)
        }

        override fun newArray(size: Int): Array<ShownRates?> {
            return arrayOfNulls(size)
        }
    }
}
