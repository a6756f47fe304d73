/*
 * Holds a limit amount with its currency code and display text, and parcels them in that field
 * order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class TransactionLimitValas(
    val amount: BigDecimal = DecimalDefaults.defaultValue(),
    val currencyCode: String = String(),
    val displayText: String = String()
): Parcelable {
    /**
     * Mirrors writeToParcel: the amount comes first as a Serializable BigDecimal, then two
     * strings. A null string or a non-BigDecimal item throws here instead of falling back to the
     * defaults.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(amount)
        parcel.writeString(currencyCode)
        parcel.writeString(displayText)
    }

    companion object CREATOR : Parcelable.Creator<TransactionLimitValas> {
        override fun createFromParcel(parcel: Parcel): TransactionLimitValas = TransactionLimitValas(parcel)
        override fun newArray(size: Int): Array<TransactionLimitValas?> = arrayOfNulls(size)
    }
}
