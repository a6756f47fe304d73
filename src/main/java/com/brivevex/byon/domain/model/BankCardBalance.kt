/*
 * Keeps a card's currency and six BigDecimal amounts, each defaulting to
 * DecimalDefaults.defaultValue(), and parcels them. The currency is written by its own
 * writeToParcel and read back by Currency.CREATOR, so this layout depends on Currency writing and
 * reading symmetrically. The six amounts follow as Java-serialized objects in declaration order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class BankCardBalance(
    val currency: Currency = Currency(),
    val availableAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val holdAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val availableCredit: BigDecimal = DecimalDefaults.defaultValue(),
    val outstandingBalance: BigDecimal = DecimalDefaults.defaultValue(),
    val overdraftAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val outstandingAmount: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        currency.writeToParcel(parcel, flags)
        // BigDecimal is not Parcelable, so each amount goes through Java serialization, which
        // keeps both unscaled value and scale: 10.50 comes back as 10.50, not 10.5.
        parcel.writeSerializable(availableAmount)
        parcel.writeSerializable(holdAmount)
        parcel.writeSerializable(availableCredit)
        parcel.writeSerializable(outstandingBalance)
        parcel.writeSerializable(overdraftAmount)
        parcel.writeSerializable(outstandingAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BankCardBalance> {
        override fun createFromParcel(parcel: Parcel): BankCardBalance {
            // Each read is only cast to BigDecimal, so reading out of writeToParcel's order would
            // silently swap amounts instead of failing.
            return BankCardBalance(
                Currency.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<BankCardBalance?> {
            return arrayOfNulls(size)
        }
    }
}
