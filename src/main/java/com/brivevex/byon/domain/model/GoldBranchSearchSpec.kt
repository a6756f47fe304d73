/*
 * Carries a keyword, a nested Pagination and a city code across Android parcels, writing them as
 * keyword, pagination fields, then city code, and reading them back in that exact order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class GoldBranchSearchSpec(
    val keyword: String = "",
    val pagination: Pagination = Pagination(),
    val cityCode: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyword)
        // Pagination's fields are written inline here, so any change to its layout shifts where
        // cityCode sits in the parcel.
        pagination.writeToParcel(parcel, flags)
        parcel.writeString(cityCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoldBranchSearchSpec> {
        override fun createFromParcel(parcel: Parcel): GoldBranchSearchSpec {
            return GoldBranchSearchSpec(
                parcel.readString()!!,
                Pagination.CREATOR.createFromParcel(parcel),
                cityCode = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GoldBranchSearchSpec?> = arrayOfNulls(size)
    }
}
