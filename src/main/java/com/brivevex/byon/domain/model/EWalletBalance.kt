/*
 * Parcels a wallet balance together with its status, writing the nested Balance first and the
 * status name after it, and reading them back in that order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import walletstatus.EWalletStatus
import kotlinx.parcelize.parcelableCreator

data class EWalletBalance(
    val balance: Balance = Balance(),
    val status: EWalletStatus = EWalletStatus.UNSPECIFIED,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        balance.writeToParcel(parcel, flags)
        parcel.writeString(status.name)
    }

    companion object CREATOR : Parcelable.Creator<EWalletBalance> {
        override fun createFromParcel(parcel: Parcel): EWalletBalance {
            return EWalletBalance(
                balance = parcelableCreator<Balance>().createFromParcel(parcel),
                status = EWalletStatus.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<EWalletBalance?> {
            return arrayOfNulls(size)
        }
    }
}
