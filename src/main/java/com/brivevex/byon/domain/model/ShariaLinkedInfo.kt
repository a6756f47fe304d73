/*
 * Carries a Sharia-linked rate, a special nisbah value and its code, and a zakat flag between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must agree on field
 * order: two serialized BigDecimals, then a string, then the boolean as an int. CREATOR rebuilds
 * instances by calling that constructor.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class ShariaLinkedInfo(
    val mudharabahRate: BigDecimal = DecimalDefaults.defaultValue(),
    val nisbahSpesial: BigDecimal = DecimalDefaults.defaultValue(),
    val nisbahSpesialCode: String = "",
    val isUseZakat: Boolean = false,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!,
        parcel.readInt() != 0,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(mudharabahRate)
        parcel.writeSerializable(nisbahSpesial)
        parcel.writeString(nisbahSpesialCode)
        parcel.writeInt(if (isUseZakat) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ShariaLinkedInfo> {
        override fun createFromParcel(parcel: Parcel): ShariaLinkedInfo {
            return ShariaLinkedInfo(parcel)
        }

        override fun newArray(size: Int): Array<ShariaLinkedInfo?> {
            return arrayOfNulls(size)
        }
    }

}
