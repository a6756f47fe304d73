/*
 * Holds a mutual fund account's transaction permissions, client identifiers, unit minimums, fees
 * and source bank account, and writes them into an Android Parcel by hand. The parcel stores no
 * field names, so writeToParcel and CREATOR.createFromParcel must handle fields in exactly the
 * same order, and any new field needs the same position in both.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

/**
 * Transaction capabilities of a mutual fund account.
 */
data class MutualFundTransactionCapability(
    val isAllowPurchase: Boolean = false,
    val isAllowSell: Boolean = false,
    val isAllowSwitch: Boolean = false,
    val isExpired: Boolean = false,
    val clientId: String = "",
    val clientCode: String = "",
    val productRiskProfile: String = "",
    val minSwitchUnit: BigDecimal = DecimalDefaults.defaultValue(),
    val minSellUnit: BigDecimal = DecimalDefaults.defaultValue(),
    val switchFee: BigDecimal = DecimalDefaults.defaultValue(),
    val sellFee: BigDecimal = DecimalDefaults.defaultValue(),
    val minUnitRemaining: BigDecimal = DecimalDefaults.defaultValue(),
    val sourceAccount: BankAccount = BankAccount()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
        writeInt(if (isAllowPurchase) 1 else 0)
        writeInt(if (isAllowSell) 1 else 0)
        writeInt(if (isAllowSwitch) 1 else 0)
        writeInt(if (isExpired) 1 else 0)
        // The reader asserts these strings are non-null with !!, which holds because the
        // properties are non-nullable.
        writeString(clientId)
        writeString(clientCode)
        writeString(productRiskProfile)
        // BigDecimal values go through Java serialization and are cast back on read.
        writeSerializable(minSwitchUnit)
        writeSerializable(minSellUnit)
        writeSerializable(switchFee)
        writeSerializable(sellFee)
        writeSerializable(minUnitRemaining)
        // The account is written inline, not as a nested parcelable
        sourceAccount.writeToParcel(this, flags)
    }

    companion object CREATOR : Parcelable.Creator<MutualFundTransactionCapability> {
        override fun createFromParcel(parcel: Parcel): MutualFundTransactionCapability = with(parcel) {
            // Arguments are positional and follow the write order. The BankAccount written inline
            // comes last, so its own creator reads it last.
            MutualFundTransactionCapability(
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readString()!!,
                readString()!!,
                readString()!!,
                readSerializable() as BigDecimal,
                readSerializable() as BigDecimal,
                readSerializable() as BigDecimal,
                readSerializable() as BigDecimal,
                readSerializable() as BigDecimal,
                BankAccount.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int): Array<MutualFundTransactionCapability?> = arrayOfNulls(size)
    }
}
