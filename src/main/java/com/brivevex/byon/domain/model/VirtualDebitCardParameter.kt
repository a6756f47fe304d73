/*
 * Bundles a debit card config and a bank card into one Parcelable, handing each part's
 * serialization to that part's own writer and creator.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class VirtualDebitCardParameter(
    val parameter: OnlineDebitCardConfig = OnlineDebitCardConfig(),
    val card: BankCard = BankCard(),
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes parameter before card, and createFromParcel reads them back in that same order, so
     * swapping either side corrupts the data.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        parameter.writeToParcel(out, flags)
        card.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<VirtualDebitCardParameter> {
        override fun createFromParcel(parcel: Parcel): VirtualDebitCardParameter {
            return VirtualDebitCardParameter(
                OnlineDebitCardConfig.CREATOR.createFromParcel(parcel),
                BankCard.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<VirtualDebitCardParameter?> {
            return arrayOfNulls(size)
        }
    }
}
