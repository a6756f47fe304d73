/*
 * Combines a GoldAccount, a GoldVerify and a URL string into one parcelable value. The parcel
 * holds the account block, then the GoldVerify block, then the string, and the constructor reads
 * them in that order through each nested CREATOR.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class GoldBalanceInfoDashboard(
    val goldAccount: GoldAccount = GoldAccount(),
    val goldSell: GoldVerify = GoldVerify(),
    val riplayUrl: String = ""
): Parcelable {
    constructor(parcel: Parcel) : this(
        goldAccount = GoldAccount.CREATOR.createFromParcel(parcel),
        goldSell = GoldVerify.CREATOR.createFromParcel(parcel),
        riplayUrl = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested blocks carry no length prefix, so each reader must consume exactly what its
        // writer wrote, or the URL read lands on the wrong bytes.
        goldAccount.writeToParcel(parcel, flags)
        goldSell.writeToParcel(parcel, flags)
        parcel.writeString(riplayUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoldBalanceInfoDashboard> {
        override fun createFromParcel(parcel: Parcel): GoldBalanceInfoDashboard {
            return GoldBalanceInfoDashboard(parcel)
        }

        override fun newArray(size: Int): Array<GoldBalanceInfoDashboard?> {
            return arrayOfNulls(size)
        }
    }
}
