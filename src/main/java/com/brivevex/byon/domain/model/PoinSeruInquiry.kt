/*
 * Pairs a balance and a rate, both PointSeru values, and parcels them by delegating entirely to
 * PointSeru's own writeToParcel and CREATOR.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PoinSeruInquiry(
    val balance: PointSeru = PointSeru(),
    val poinSeruRate: PointSeru = PointSeru(),
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Balance is written before the rate, and Creator reads them in that order. Because both have
     * the same type, swapping one side would silently exchange the values instead of failing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            balance.writeToParcel(this, flags)
            poinSeruRate.writeToParcel(this, flags)
        }
    }

    class Creator : Parcelable.Creator<PoinSeruInquiry> {
        override fun createFromParcel(parcel: Parcel): PoinSeruInquiry {
            return PoinSeruInquiry(
                PointSeru.CREATOR.createFromParcel(parcel),
                PointSeru.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<PoinSeruInquiry?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PoinSeruInquiry> = Creator()
    }
}
