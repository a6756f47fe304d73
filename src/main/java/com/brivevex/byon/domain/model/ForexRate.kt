/*
 * Holds one currency's buy and sell rates as BigDecimal and parcels them by hand. writeToParcel
 * and the nested Creator must keep the same field order: currency, then buy, then sell.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class ForexRate constructor(
    val currency: String = "",
    val buy: BigDecimal = DecimalDefaults.defaultValue(),
    val sell: BigDecimal = DecimalDefaults.defaultValue()
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        // BigDecimal is written through Java serialization, so the reader casts readSerializable
        // back to BigDecimal.
        parcel.writeSerializable(buy)
        parcel.writeSerializable(sell)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ForexRate> {

        override fun createFromParcel(parcel: Parcel): ForexRate = with(parcel) {
            ForexRate(
                readString()!!,
                readSerializable() as BigDecimal,
                readSerializable() as BigDecimal,
            )
        }

        override fun newArray(size: Int): Array<ForexRate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForexRate> = Creator()
    }
}
