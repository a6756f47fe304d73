/*
 * Holds the figures for one bond prebook deal, an identifier plus thirteen BigDecimal amounts such
 * as prices, yield, fees, taxes and proceeds, and lets Android pass them between components as a
 * Parcelable. writeToParcel writes the identifier as a string and each amount as a Serializable.
 * CREATOR.createFromParcel reads them back by position into the constructor, so both lists must
 * keep the same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

/**
 * Every parameter has a default, so callers can set only the fields they know; amounts fall back
 * to DecimalDefaults.defaultValue().
 */
data class BondsPrebook(
    val dealId: String = "",
    val dealPrice: BigDecimal = DecimalDefaults.defaultValue(),
    val yieldToMaturity: BigDecimal = DecimalDefaults.defaultValue(),
    val capitalPrice: BigDecimal = DecimalDefaults.defaultValue(),
    val capitalGain: BigDecimal = DecimalDefaults.defaultValue(),
    val proceed: BigDecimal = DecimalDefaults.defaultValue(),
    val accruedDays: BigDecimal = DecimalDefaults.defaultValue(),
    val interest: BigDecimal = DecimalDefaults.defaultValue(),
    val taxOnAccrued: BigDecimal = DecimalDefaults.defaultValue(),
    val taxOnCapitalGL: BigDecimal = DecimalDefaults.defaultValue(),
    val transactionFee: BigDecimal = DecimalDefaults.defaultValue(),
    val safeKeepingFee: BigDecimal = DecimalDefaults.defaultValue(),
    val totalProceed: BigDecimal = DecimalDefaults.defaultValue(),
    val totalTax: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order is the parcel layout; changing it without changing createFromParcel
        // shifts every later value into the wrong field.
        parcel.writeString(dealId)
        parcel.writeSerializable(dealPrice)
        parcel.writeSerializable(yieldToMaturity)
        parcel.writeSerializable(capitalPrice)
        parcel.writeSerializable(capitalGain)
        parcel.writeSerializable(proceed)
        parcel.writeSerializable(accruedDays)
        parcel.writeSerializable(interest)
        parcel.writeSerializable(taxOnAccrued)
        parcel.writeSerializable(taxOnCapitalGL)
        parcel.writeSerializable(transactionFee)
        parcel.writeSerializable(safeKeepingFee)
        parcel.writeSerializable(totalProceed)
        parcel.writeSerializable(totalTax)
    }

    override fun describeContents(): Int {
        // Zero because the parcel holds no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BondsPrebook> {
        override fun createFromParcel(parcel: Parcel): BondsPrebook {
            // Arguments match the constructor order; a mismatched parcel makes the casts throw
            // ClassCastException, and a null string makes the !! throw.
            return BondsPrebook(
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<BondsPrebook?> {
            // The framework fills this null-filled array itself.
            return arrayOfNulls(size)
        }
    }
}
