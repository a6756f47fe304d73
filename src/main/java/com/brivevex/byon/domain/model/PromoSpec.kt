/*
 * Packs a page of promos and its pagination into a Parcel: the promo count, each promo, then the
 * pagination block, with the creator reading the three parts back in exactly that order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PromoSpec (
    val promos: List<Promo> = emptyList(),
    val pagination: Pagination = Pagination()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each entry written in place
        parcel.writeInt(promos.size)
        for (promo in promos) {
            promo.writeToParcel(parcel, flags)
        }
        // Pagination follows the last promo; moving it would shift every field the reader sees.
        pagination.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoSpec> {
        override fun createFromParcel(parcel: Parcel): PromoSpec {
            val promos = List(parcel.readInt()) { Promo.CREATOR.createFromParcel(parcel) }
            val pagination = Pagination.CREATOR.createFromParcel(parcel)
            return PromoSpec(promos, pagination)
        }
        override fun newArray(size: Int) = arrayOfNulls<PromoSpec>(size)
    }
}
