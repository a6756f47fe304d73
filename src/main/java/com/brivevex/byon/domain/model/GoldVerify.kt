/*
 * Pairs an ISO base date string with a BigDecimal price and parcels both, with the date written
 * and read first.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal
import decimals.DecimalDefaults


data class GoldVerify(
    val baseDateInIso: String = "",
    val price: BigDecimal = DecimalDefaults.defaultValue()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baseDateInIso)
        // BigDecimal is written as a Serializable, so the reader casts readSerializable back to
        // BigDecimal; any other type at that position throws ClassCastException.
        parcel.writeSerializable(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoldVerify> {
        override fun createFromParcel(parcel: Parcel): GoldVerify {
            return GoldVerify(
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<GoldVerify?> {
            return arrayOfNulls(size)
        }
    }
}
