/*
 * Represents one transaction entry with a description, a BigDecimal balance and a date string, and
 * parcels these three values in that order.
 */
package com.brivevex.byon.core.model.remote.card

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class ListOfTransaction(
    val transDescription: String,
    val balance: BigDecimal = DecimalDefaults.defaultValue(),
    val transactionDate: String
) : Parcelable {
    /**
     * The balance travels as a Serializable, so the read casts it back to BigDecimal. A null or a
     * value of another type there throws instead of falling back to the default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transDescription)
        parcel.writeSerializable(balance)
        parcel.writeString(transactionDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListOfTransaction> {
        override fun createFromParcel(parcel: Parcel): ListOfTransaction {
            return ListOfTransaction(parcel)
        }

        override fun newArray(size: Int): Array<ListOfTransaction?> {
            return arrayOfNulls(size)
        }
    }
}
