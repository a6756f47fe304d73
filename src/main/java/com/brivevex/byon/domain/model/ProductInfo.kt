/*
 * Holds three BigDecimal amounts for a product: outstanding amount, market price and total market
 * value, each defaulting to DecimalDefaults.defaultValue(). Each amount is stored through Java
 * serialization with writeSerializable and is restored with readSerializable in the same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class ProductInfo(
    val outstandingAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val marketPrice: BigDecimal = DecimalDefaults.defaultValue(),
    val totalMarketValue: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(outstandingAmount)
        parcel.writeSerializable(marketPrice)
        parcel.writeSerializable(totalMarketValue)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductInfo> {
            override fun createFromParcel(parcel: Parcel) = ProductInfo(
                outstandingAmount = parcel.readSerializable() as BigDecimal,
                marketPrice = parcel.readSerializable() as BigDecimal,
                totalMarketValue = parcel.readSerializable() as BigDecimal
            )
            override fun newArray(size: Int): Array<ProductInfo?> = arrayOfNulls(size)
        }
    }
}
