/*
 * Carries four point counters, a link string and two Amount values, and writes and rebuilds them
 * through an Android Parcel. writeToParcel emits the fields in declaration order and Creator reads
 * them in exactly that order. Any field that is added, removed or reordered must be changed in
 * both places, or later reads pick up the wrong values.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PointSeru(
    val available: Int = 0,
    val accrued: Int = 0,
    val redeemed: Int = 0,
    val expired: Int = 0,
    val url: String = "",
    val amount: Amount = Amount(),
    val rate: Amount = Amount()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(available)
        parcel.writeInt(accrued)
        parcel.writeInt(redeemed)
        parcel.writeInt(expired)
        parcel.writeString(url)
        // Amount writes itself inline here. Creator reads it back with Amount.CREATOR, so the
        // first Amount read becomes amount and the second becomes rate.
        amount.writeToParcel(parcel, flags)
        rate.writeToParcel(parcel, flags)
    }

    override fun toString(): String = buildString(135) {
        append("PointSeru(available=")
        append(available)
        append(", accrued=")
        append(accrued)
        append(", redeemed=")
        append(redeemed)
        append(", expired=")
        append(expired)
        append(", url=")
        append(url)
        append(", amount=")
        append(amount)
        append(", rate=")
        append(rate)
        append(')')
    }

    class Creator : Parcelable.Creator<PointSeru> {
        override fun createFromParcel(parcel: Parcel): PointSeru {
            val available = parcel.readInt()
            val accrued = parcel.readInt()
            val redeemed = parcel.readInt()
            val expired = parcel.readInt()
            // url is non-null, so the writer never stores null here; the !! throws
            // NullPointerException if this slot holds a null string anyway.
            val url = parcel.readString()!!
            val creator = Amount.CREATOR
            return PointSeru(
                available,
                accrued,
                redeemed,
                expired,
                url,
                creator.createFromParcel(parcel),
                creator.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PointSeru?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PointSeru> = Creator()
    }
}
