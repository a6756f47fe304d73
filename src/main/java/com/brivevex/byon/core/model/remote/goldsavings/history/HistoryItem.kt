/*
 * Holds one gold savings history entry whose three BigDecimal fields carry a JSON field adapter,
 * and flattens it into an Android Parcel and back. A Parcel is read by position, so writeToParcel
 * and Creator.createFromParcel must keep the same field order. Strings and BigDecimals are
 * interleaved, so swapping any two writes would shift every later read.
 */
package com.brivevex.byon.core.model.remote.goldsavings.history

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.StringToBigDecimalTypeAdapter
import java.math.BigDecimal
import json.JsonFieldAdapter
import decimals.DecimalDefaults

data class HistoryItem(
    val historyId: String = "",
    val transactionCode: String = "",
    val transactionDate: String = "",
    @field:JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val goldWeight: BigDecimal = DecimalDefaults.defaultValue(),
    @field:JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val goldPrice: BigDecimal = DecimalDefaults.defaultValue(),
    val transactionStatus: String = "",
    @field:JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
    val amount: BigDecimal = DecimalDefaults.defaultValue(),
    val imageUrl: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(historyId)
        parcel.writeString(transactionCode)
        parcel.writeString(transactionDate)
        // BigDecimal is not a Parcel primitive, so it goes through Java serialization; the reader
        // must cast it back with readSerializable at this same position.
        parcel.writeSerializable(goldWeight)
        parcel.writeSerializable(goldPrice)
        parcel.writeString(transactionStatus)
        parcel.writeSerializable(amount)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<HistoryItem> {
        override fun createFromParcel(parcel: Parcel): HistoryItem {
            // Reads in the order writeToParcel wrote: three strings, two BigDecimals, status,
            // amount, then image URL. The non-null assertions rely on the writer never storing a
            // null, which holds because every field is non-null.
            return HistoryItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HistoryItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryItem> = Creator()
    }
}
