/*
 * Holds three BigDecimal amounts and parcels them with Java serialization. They are written and
 * read in a fixed order: receiptAmount, interest, then interestInAmount.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class Reposition(
    val receiptAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val interest: BigDecimal = DecimalDefaults.defaultValue(),
    val interestInAmount: BigDecimal = DecimalDefaults.defaultValue(),
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Reposition> {
        override fun createFromParcel(inParcel: Parcel): Reposition {
            // Each cast expects a BigDecimal at that position. Reordering writeToParcel would not
            // fail, since all three share a type, but it would silently swap the amounts.
            return Reposition(
                inParcel.readSerializable() as BigDecimal,
                inParcel.readSerializable() as BigDecimal,
                inParcel.readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<Reposition?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(receiptAmount)
        out.writeSerializable(interest)
        out.writeSerializable(interestInAmount)
    }
}
