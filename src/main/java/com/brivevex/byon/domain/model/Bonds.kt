/*
 * Holds a bond product's yield, coupon, amount limits, prices, tax, document URL and ISO date
 * strings so it can be passed between Android components through a Parcel. writeToParcel writes
 * the eleven fields in constructor order, with BigDecimal values as Serializable and dates and URL
 * as strings. CREATOR.createFromParcel reads them back in that same order, so the two lists must
 * be changed together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class Bonds(
    val yearPerformancePercent: BigDecimal = DecimalDefaults.defaultValue(),
    val couponRate: BigDecimal = DecimalDefaults.defaultValue(),
    val maturityDateInIso: String = "",
    val minimumAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val maximumAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val multiplierAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val urlDocument: String = "",
    val dealPrice: BigDecimal = DecimalDefaults.defaultValue(),
    val capitalPrice: BigDecimal = DecimalDefaults.defaultValue(),
    val tax: BigDecimal = DecimalDefaults.defaultValue(),
    val settlementDateInIso: String = ""
) : Parcelable {

    /**
     * A Parcel carries no field names, so the read order alone links each value to its field;
     * swapping two BigDecimal writes would still read back cleanly but into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this.yearPerformancePercent)
        parcel.writeSerializable(this.couponRate)
        parcel.writeString(this.maturityDateInIso)
        parcel.writeSerializable(this.minimumAmount)
        parcel.writeSerializable(this.maximumAmount)
        parcel.writeSerializable(this.multiplierAmount)
        parcel.writeString(this.urlDocument)
        parcel.writeSerializable(this.dealPrice)
        parcel.writeSerializable(this.capitalPrice)
        parcel.writeSerializable(this.tax)
        parcel.writeString(this.settlementDateInIso)
    }

    /**
     * Zero tells Android that no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Bonds> {
        /**
         * The non-null assertions hold because every String field is non-nullable and so is never
         * written as null; a misaligned read would instead fail on a cast or assertion.
         */
        override fun createFromParcel(parcel: Parcel): Bonds {
            return Bonds(
                yearPerformancePercent = parcel.readSerializable() as BigDecimal,
                couponRate = parcel.readSerializable() as BigDecimal,
                maturityDateInIso = parcel.readString()!!,
                minimumAmount = parcel.readSerializable() as BigDecimal,
                maximumAmount = parcel.readSerializable() as BigDecimal,
                multiplierAmount = parcel.readSerializable() as BigDecimal,
                urlDocument = parcel.readString()!!,
                dealPrice = parcel.readSerializable() as BigDecimal,
                capitalPrice = parcel.readSerializable() as BigDecimal,
                tax = parcel.readSerializable() as BigDecimal,
                settlementDateInIso = parcel.readString()!!
            )
        }

        /**
         * Parcel uses this to size arrays of Bonds, which start filled with nulls.
         */
        override fun newArray(size: Int): Array<Bonds?> {
            return arrayOfNulls(size)
        }
    }
}
