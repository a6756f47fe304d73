/*
 * Holds one product offering's codes, descriptions, currency, rates and amount limits, and moves
 * it through an Android Parcel. writeToParcel emits all sixteen fields in declaration order, with
 * strings through writeString and BigDecimal values through writeSerializable. The Parcel
 * constructor reads them back in that same order with matching read calls. The two lists must stay
 * in step, because adding, removing or reordering a property in only one of them shifts every
 * later read onto the wrong field.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class ProductMudharabah(
    val applyProductCode: String = "",
    val productCode: String = "",
    val productDesc: String = "",
    val productType: String = "",
    val mcyBit: String = "",
    val currencyCode: String = "",
    val currencyDescription: String = "",
    val initialDeposit: BigDecimal = DecimalDefaults.defaultValue(),
    val mudharabahRate: BigDecimal = DecimalDefaults.defaultValue(),
    val mudharabahRateDesc: String = "",
    val nisbahSpesial: BigDecimal = DecimalDefaults.defaultValue(),
    val nisbahSpesialCode: String = "",
    val conventionalRate: BigDecimal = DecimalDefaults.defaultValue(),
    val conventionalRateDesc: String = "",
    val minimumAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val maximumAmount: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable {
    /**
     * Every string read is asserted non-null with !! and each BigDecimal is cast from
     * readSerializable, so a parcel not written by writeToParcel throws instead of falling back to
     * the defaults.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(applyProductCode)
        parcel.writeString(productCode)
        parcel.writeString(productDesc)
        parcel.writeString(productType)
        parcel.writeString(mcyBit)
        parcel.writeString(currencyCode)
        parcel.writeString(currencyDescription)
        // Java serialization keeps a BigDecimal's scale, so 1.50 comes back as 1.50, not 1.5.
        parcel.writeSerializable(initialDeposit)
        parcel.writeSerializable(mudharabahRate)
        parcel.writeString(mudharabahRateDesc)
        parcel.writeSerializable(nisbahSpesial)
        parcel.writeString(nisbahSpesialCode)
        parcel.writeSerializable(conventionalRate)
        parcel.writeString(conventionalRateDesc)
        parcel.writeSerializable(minimumAmount)
        parcel.writeSerializable(maximumAmount)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductMudharabah> =
            object : Parcelable.Creator<ProductMudharabah> {
                override fun createFromParcel(parcel: Parcel) =
                    ProductMudharabah(parcel)

                override fun newArray(size: Int) =
                    arrayOfNulls<ProductMudharabah>(size)
            }
    }
}
