/*
 * Holds a card's e-commerce and recurring limits as BigDecimal values, each defaulting to
 * DecimalDefaults.defaultValue(). Both amounts pass through Java serialization, which keeps each
 * value's scale and precision, and the Creator reads them back in write order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class BankCardTransactionLimit(
    val ecommerceAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val recurringAmount: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(ecommerceAmount)
        out.writeSerializable(recurringAmount)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankCardTransactionLimit> = Creator()
    }

    class Creator : Parcelable.Creator<BankCardTransactionLimit> {
        /**
         * The two reads match the two writeSerializable calls by position, so swapping the order
         * in only one method would silently swap the two limits.
         */
        override fun createFromParcel(parcel: Parcel): BankCardTransactionLimit =
            BankCardTransactionLimit(
                ecommerceAmount = parcel.readSerializable() as BigDecimal,
                recurringAmount = parcel.readSerializable() as BigDecimal
            )

        override fun newArray(size: Int): Array<BankCardTransactionLimit?> = arrayOfNulls(size)
    }
}
