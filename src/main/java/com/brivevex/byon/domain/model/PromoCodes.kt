/*
 * Flattens a list of promo codes into an Android Parcel and rebuilds it, writing a count and then
 * each code, and reading them back in that same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PromoCodes(
    val promoCodes: List<PromoCode> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each entry written in place
        parcel.writeInt(promoCodes.size)
        for (promoCode in promoCodes) {
            promoCode.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoCodes> {
        /**
         * An empty list writes 0, so List(0) reads nothing further.
         */
        override fun createFromParcel(parcel: Parcel) = PromoCodes(
            List(parcel.readInt()) { PromoCode.CREATOR.createFromParcel(parcel) }
        )
        override fun newArray(size: Int) = arrayOfNulls<PromoCodes>(size)
    }
}
