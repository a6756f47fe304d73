/*
 * Carries one product record (codes, currency, deposit and rate fields) and makes it Parcelable.
 * writeToParcel writes the thirteen fields in declaration order, and Creator.createFromParcel
 * reads them back positionally in that same order, so both lists must change together. The
 * framework finds the Creator through the static CREATOR field.
 */
package com.brivevex.byon.core.model.remote.product.mudharabah

import android.os.Parcel
import android.os.Parcelable

data class Products(
    val productCode: String = "",
    val productDesc: String = "",
    val productType: String = "",
    val mcyBit: String? = "",
    val ccyCode: String = "",
    val ccyDescription: String = "",
    val initialDeposit: Double = 0.0,
    val mudharabahRate: Double = 0.0,
    val mudharabahRateDesc: String = "",
    val nisbahSpesial: Double = 0.0,
    val nisbahSpesialCode: String = "",
    val conventionalRate: Double = 0.0,
    val conventionalRateDesc: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productCode)
        parcel.writeString(productDesc)
        parcel.writeString(productType)
        // mcyBit is the only nullable field; the reader takes it without !!, so null survives the
        // round trip.
        parcel.writeString(mcyBit)
        parcel.writeString(ccyCode)
        parcel.writeString(ccyDescription)
        parcel.writeDouble(initialDeposit)
        parcel.writeDouble(mudharabahRate)
        parcel.writeString(mudharabahRateDesc)
        parcel.writeDouble(nisbahSpesial)
        parcel.writeString(nisbahSpesialCode)
        parcel.writeDouble(conventionalRate)
        parcel.writeString(conventionalRateDesc)
    }

    /**
     * Zero reports no special objects, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Products> {
        override fun createFromParcel(parcel: Parcel): Products {
            // Every other String read uses !!, so a null value in any of those slots throws
            // NullPointerException here.
            return Products(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Products?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Products> = Creator()
    }
}
