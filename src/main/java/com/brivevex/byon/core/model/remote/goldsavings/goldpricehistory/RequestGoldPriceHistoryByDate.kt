/*
 * Carries a single type string as a request and parcels it as one string field, which
 * createFromParcel reads back with a non-null assertion.
 */
package com.brivevex.byon.core.model.remote.goldsavings.goldpricehistory

import android.os.Parcel
import android.os.Parcelable

data class RequestGoldPriceHistoryByDate(

    val type: String = ""

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestGoldPriceHistoryByDate> {
        override fun createFromParcel(parcel: Parcel): RequestGoldPriceHistoryByDate {
            return RequestGoldPriceHistoryByDate(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RequestGoldPriceHistoryByDate?> {
            return arrayOfNulls(size)
        }
    }
}
