/*
 * Holds one bond deal's amounts, dates and labels as an immutable value that can be passed between
 * Android components through a Parcel. writeToParcel flattens the thirteen properties in
 * declaration order, and Creator.createFromParcel reads them back in that same order, so the two
 * lists must always change together. Strings travel as Parcel strings. Every BigDecimal travels as
 * a Java-serialized object and is cast back on read.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

/**
 * Every property has a default, so a no-argument instance can be built; the decimal defaults come
 * from DecimalDefaults.defaultValue().
 */
data class BondsTransaction (
    val dealId: String = "",
    val dealCode: String = "",
    val profitLoss: BigDecimal = DecimalDefaults.defaultValue(),
    val profitLossRate: BigDecimal = DecimalDefaults.defaultValue(),
    val acquisitionDateInIso: String = "",
    val availableAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val transactionType: String = "",
    val transactionDateInIso: String = "",
    val settlementDateInIso: String = "",
    val faceValue: BigDecimal = DecimalDefaults.defaultValue(),
    val dealPrice: BigDecimal = DecimalDefaults.defaultValue(),
    val valueLeft: BigDecimal = DecimalDefaults.defaultValue(),
    val taxAmnesty: String = "",
) : Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<com.brivevex.byon.domain.model.BondsTransaction> = Creator()
    }

    class Creator : Parcelable.Creator<com.brivevex.byon.domain.model.BondsTransaction> {
        override fun createFromParcel(parcel: Parcel): com.brivevex.byon.domain.model.BondsTransaction {
            // Arguments are positional and must match writeToParcel's order exactly; if a string
            // and a decimal slot were swapped, readSerializable or the cast would fail. The !!
            // throws on a null string, which writeToParcel cannot produce because every property
            // here is non-null.
            return BondsTransaction(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<com.brivevex.byon.domain.model.BondsTransaction?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means no property holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dealId)
        parcel.writeString(dealCode)
        // writeSerializable uses Java serialization for the BigDecimal, which keeps both its
        // unscaled value and its scale; createFromParcel restores it with readSerializable.
        parcel.writeSerializable(profitLoss)
        parcel.writeSerializable(profitLossRate)
        parcel.writeString(acquisitionDateInIso)
        parcel.writeSerializable(availableAmount)
        parcel.writeString(transactionType)
        parcel.writeString(transactionDateInIso)
        parcel.writeString(settlementDateInIso)
        parcel.writeSerializable(faceValue)
        parcel.writeSerializable(dealPrice)
        parcel.writeSerializable(valueLeft)
        parcel.writeString(taxAmnesty)
    }

    /**
     * Prints every property in declaration order, in the same shape a data class would generate.
     */
    override fun toString(): String {
        return "BondsTransaction(dealId=$dealId, dealCode=$dealCode, profitLoss=$profitLoss, profitLossRate=$profitLossRate, acquisitionDateInIso=$acquisitionDateInIso, availableAmount=$availableAmount, transactionType=$transactionType, transactionDateInIso=$transactionDateInIso, settlementDateInIso=$settlementDateInIso, faceValue=$faceValue, dealPrice=$dealPrice, valueLeft=$valueLeft, taxAmnesty=$taxAmnesty)"
    }
}
