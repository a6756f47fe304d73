/*
 * Describes one allocation entry as a label, a BigDecimal percentage and a colour string. These
 * are parcelled in the order string, serializable, string, and the creator mirrors that order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class AssetAllocation(
    val allocationDescription: String = "",
    val allocationPercentage: BigDecimal = DecimalDefaults.defaultValue(),
    val colorInHex: String = ""
): Parcelable {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetAllocation> = Creator()
    }

    class Creator: Parcelable.Creator<AssetAllocation> {
        /**
         * The percentage travels through Java serialization, so its full BigDecimal value and
         * scale come back intact; the cast fails if that slot holds null or another type.
         */
        override fun createFromParcel(parcelIn: Parcel)= AssetAllocation(
            parcelIn.readString()!!,
            parcelIn.readSerializable() as BigDecimal,
            parcelIn.readString()!!
        )

        override fun newArray(size: Int): Array<AssetAllocation?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(allocationDescription)
        out.writeSerializable(allocationPercentage)
        out.writeString(colorInHex)
    }
}
