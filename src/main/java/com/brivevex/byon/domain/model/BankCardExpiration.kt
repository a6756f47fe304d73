/*
 * Carries a card's expiry details (a shortened expiry text plus two month counts) and flattens
 * them into an Android Parcel so they can pass between components, while the CREATOR rebuilds an
 * equal instance by reading the same fields back.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * This entity used to hold information about specific card expiration details.
 */
data class BankCardExpiration(
    val expireInShortenPeriodFormat: String = "",
    val expirationMonthLeft: Int = 0,
    val renewalFastestMonthBeforeExpire: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0
    /**
     * Writes the string and then the two ints, and createFromParcel reads them in exactly this
     * order, so reordering either side shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(expireInShortenPeriodFormat)
        out.writeInt(expirationMonthLeft)
        out.writeInt(renewalFastestMonthBeforeExpire)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankCardExpiration> = object : Parcelable.Creator<BankCardExpiration> {
            override fun createFromParcel(parcel: Parcel) =
                BankCardExpiration(
                    expireInShortenPeriodFormat = parcel.readString()!!,
                    expirationMonthLeft = parcel.readInt(),
                    renewalFastestMonthBeforeExpire = parcel.readInt()
                )

            override fun newArray(size: Int) = arrayOfNulls<BankCardExpiration>(size)
        }
    }
}
