/*
 * Holds a zakat percentage and three Sharia and zakat flags, and moves them between Android
 * components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them: a serialized BigDecimal, then three ints. CREATOR routes unparcelling
 * through that constructor.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class ShariaWealthAsset(
    val zakatPercentage: BigDecimal = DecimalDefaults.defaultValue(),
    val isSharia: Boolean = false,
    val isUsingZakat: Boolean = false,
    val isCanUpdateZakat: Boolean = false,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigDecimal,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(zakatPercentage)
        parcel.writeInt(if (isSharia) 1 else 0)
        parcel.writeInt(if (isUsingZakat) 1 else 0)
        parcel.writeInt(if (isCanUpdateZakat) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ShariaWealthAsset> {
        override fun createFromParcel(parcel: Parcel): ShariaWealthAsset {
            return ShariaWealthAsset(parcel)
        }

        override fun newArray(size: Int): Array<ShariaWealthAsset?> {
            return arrayOfNulls(size)
        }
    }

}
