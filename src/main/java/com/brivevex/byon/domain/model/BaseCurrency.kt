/*
 * Describes a product's currency option, with minimum and maximum amounts and selected and
 * disabled flags, and lets Android pass it through a Parcel. Fields are written and read back in
 * one fixed order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class BaseCurrency(

    val productCode   : String            = "",
    val currencyCode  : String            = "",
    val minimumAmount : BigDecimal        = DecimalDefaults.defaultValue(),
    val maximumAmount : BigDecimal        = DecimalDefaults.defaultValue(),
    val isSelected    : Boolean           = false,
    val isDisabled    : Boolean = false

) : Parcelable {


    /**
     * The strings are non-null asserted, so a null in either slot throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        productCode = parcel.readString()!!,
        currencyCode = parcel.readString()!!,
        minimumAmount = parcel.readSerializable() as BigDecimal,
        maximumAmount = parcel.readSerializable() as BigDecimal,
        isSelected = parcel.readInt() != 0,
        isDisabled = parcel.readInt() != 0
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productCode)
        parcel.writeString(currencyCode)
        parcel.writeSerializable(minimumAmount)
        parcel.writeSerializable(maximumAmount)
        // Booleans are stored as the int 1 or 0. The reader treats any nonzero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isDisabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseCurrency> =
            object : Parcelable.Creator<BaseCurrency> {
                override fun createFromParcel(parcel: Parcel): BaseCurrency {
                    return BaseCurrency(parcel)
                }

                override fun newArray(size: Int): Array<BaseCurrency?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
