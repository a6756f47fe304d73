/*
 * Holds six yes/no card capability flags and makes them Parcelable by writing each flag as an int,
 * which the CREATOR reads back by position into a new instance.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * This entity used to hold information about specific card feature properties.
 */
data class BankCardFeature(
    val isPaywaveSupport: Boolean = false,
    val isEligibleChangePin: Boolean = false,
    val isSharia: Boolean = false,
    val isEligibleDragonPass: Boolean = false,
    val isUsageDetailAvailable: Boolean = false,
    val isGlobal: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each flag becomes 1 or 0 in declaration order, so six ints are written in all, and the
        // reader must consume the same six in the same sequence.
        out.writeInt(if (isPaywaveSupport) 1 else 0)
        out.writeInt(if (isEligibleChangePin) 1 else 0)
        out.writeInt(if (isSharia) 1 else 0)
        out.writeInt(if (isEligibleDragonPass) 1 else 0)
        out.writeInt(if (isUsageDetailAvailable) 1 else 0)
        out.writeInt(if (isGlobal) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankCardFeature> = object : Parcelable.Creator<BankCardFeature> {
            // Any nonzero int counts as true, so a flag written as 1 reads back true and one
            // written as 0 reads back false.
            override fun createFromParcel(parcel: Parcel) =
                BankCardFeature(
                    isPaywaveSupport = parcel.readInt() != 0,
                    isEligibleChangePin = parcel.readInt() != 0,
                    isSharia = parcel.readInt() != 0,
                    isEligibleDragonPass = parcel.readInt() != 0,
                    isUsageDetailAvailable = parcel.readInt() != 0,
                    isGlobal = parcel.readInt() != 0
                )

            override fun newArray(size: Int) = arrayOfNulls<BankCardFeature>(size)
        }
    }
}
