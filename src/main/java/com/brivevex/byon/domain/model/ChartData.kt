/*
 * Holds one labelled chart entry (code, title, decimal value, hex colour text and note) and lets
 * Android pass it between components as a Parcel. writeToParcel writes the five fields in
 * declaration order, and Creator reads them back in that same order, so the two lists must stay
 * aligned.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class ChartData(
    val code: String = "",
    val title: String = "",
    val value: BigDecimal = DecimalDefaults.defaultValue(),
    val colorInHex: String = "",
    val note: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(title)
        // The BigDecimal goes through Java serialization rather than a Parcel primitive, and the
        // reader casts it back from readSerializable.
        dest.writeSerializable(value)
        dest.writeString(colorInHex)
        dest.writeString(note)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChartData> {
        override fun createFromParcel(parcel: Parcel): ChartData {
            return ChartData(
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readSerializable() as BigDecimal,
                parcel.readString() as String,
                parcel.readString() as String)
        }

        override fun newArray(size: Int): Array<ChartData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChartData> = Creator()
    }
}
