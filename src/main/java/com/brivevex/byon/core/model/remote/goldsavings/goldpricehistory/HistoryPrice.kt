/*
 * Holds one price-history entry, a title with buy and sell amounts, and parses its decimals from
 * JSON strings through the field adapter annotations. For Android parcelling, it writes its three
 * fields into a Parcel, and the CREATOR reads them back in the same order.
 */
package com.brivevex.byon.core.model.remote.goldsavings.goldpricehistory

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.StringToBigDecimalTypeAdapter
import java.math.BigDecimal
import json.JsonFieldAdapter
import decimals.DecimalDefaults

data class HistoryPrice(

    val title: String = "",

    @field:JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val buy: BigDecimal = DecimalDefaults.defaultValue(),

    @field:JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val sell: BigDecimal = DecimalDefaults.defaultValue(),

) : Parcelable {

    /**
     * Field order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // BigDecimal goes through Java serialization, so createFromParcel casts each read object
        // back to BigDecimal.
        parcel.writeSerializable(buy)
        parcel.writeSerializable(sell)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoryPrice> {
        override fun createFromParcel(parcel: Parcel): HistoryPrice {
            return HistoryPrice(
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<HistoryPrice?> {
            return arrayOfNulls(size)
        }
    }
}
