/*
 * Parcels a gold rate as price, status, percent, nested Tips and an availability flag, read back
 * in that same order. It is a plain class, so it has no generated equals, hashCode or copy.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

class GoldRate(
    val price: BigDecimal = DecimalDefaults.defaultValue(),
    val status: String = "",
    val percent: BigDecimal = DecimalDefaults.defaultValue(),
    val tips: Tips = Tips(),
    val isAvailable: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(price)
        parcel.writeString(status)
        parcel.writeSerializable(percent)
        tips.writeToParcel(parcel, flags)
        // The flag is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (isAvailable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoldRate> {
        override fun createFromParcel(parcel: Parcel): GoldRate {
            // On read, any non-zero int becomes true, so 1 maps back to true and 0 to false.
            return GoldRate(
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                Tips.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<GoldRate?> = arrayOfNulls(size)
    }
}
