/*
 * Transaction limit made of an optional decimal amount, a currency and display text, parcelled in
 * declaration order. The amount goes through Java serialization, since Parcel has no BigDecimal
 * writer. Both strings may be null.
 */
package com.brivevex.byon.core.model.remote.forex

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class TransactionLimit(
    val amount: BigDecimal? = DecimalDefaults.defaultValue(),
    val currency: String? = "",
    val displayText: String? = ""
) : Parcelable {
    /**
     * A null amount is written as a null serializable, so this cast gives null instead of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigDecimal?,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun toString() = "TransactionLimit(amount=$amount, currency=$currency, displayText=$displayText)"
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order (amount, currency, displayText) must match the reading constructor
        // exactly.
        parcel.writeSerializable(amount)
        parcel.writeString(currency)
        parcel.writeString(displayText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionLimit> {
        override fun createFromParcel(parcel: Parcel): TransactionLimit {
            return TransactionLimit(parcel)
        }

        override fun newArray(size: Int): Array<TransactionLimit?> {
            return arrayOfNulls(size)
        }
    }
}
