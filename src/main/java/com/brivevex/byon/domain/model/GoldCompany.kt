/*
 * Pairs a Company with a customer gold weight string for parcelling; the Company is written inline
 * first and the weight after, and the creator reads them in that same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class GoldCompany(
    val company: Company = Company(),
    val customerGoldWeight: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        company.writeToParcel(parcel, flags)
        parcel.writeString(customerGoldWeight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoldCompany> {
        override fun createFromParcel(parcel: Parcel): GoldCompany {
            // readString()!! throws if a null string is read at this position.
            return GoldCompany(
                Company.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GoldCompany?> = arrayOfNulls(size)
    }
}
