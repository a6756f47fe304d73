/*
 * Parcels a gold price title with buy and sell BigDecimal amounts, writing title, buy, sell and
 * reading them back in that order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class GoldPrice(
    val title: String = "",
    val buy: BigDecimal = DecimalDefaults.defaultValue(),
    val sell: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // BigDecimal is not Parcelable, so both amounts go through Java serialization.
        parcel.writeSerializable(buy)
        parcel.writeSerializable(sell)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoldPrice> {
        override fun createFromParcel(parcel: Parcel): GoldPrice {
            // Each readSerializable result is cast to BigDecimal, which throws if null or another
            // type is read.
            return GoldPrice(
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<GoldPrice?> = arrayOfNulls(size)
    }
}
