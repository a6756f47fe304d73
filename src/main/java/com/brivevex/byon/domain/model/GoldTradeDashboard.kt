/*
 * Carries a gold trade with its date, buy and sell rate percentages, an empty flag and cut-off
 * text, and moves them through Android Parcels. The nested trade goes first, then the other fields
 * in declaration order, and CREATOR reads them back in that same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class GoldTradeDashboard(
    val trade: GoldTrade = GoldTrade(),
    val date: String = "",
    val buyRatePercent: String = "",
    val sellRatePercent: String = "",
    val isEmpty: Boolean = false,
    val cutOffTimeInfo: String = ""
) : Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        trade.writeToParcel(parcel, flags)
        parcel.writeString(date)
        parcel.writeString(buyRatePercent)
        parcel.writeString(sellRatePercent)
        // Stored as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(if (isEmpty) 1 else 0)
        parcel.writeString(cutOffTimeInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoldTradeDashboard> {
        override fun createFromParcel(parcel: Parcel): GoldTradeDashboard {
            return GoldTradeDashboard(
                GoldTrade.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GoldTradeDashboard?> {
            return arrayOfNulls(size)
        }
    }
}
