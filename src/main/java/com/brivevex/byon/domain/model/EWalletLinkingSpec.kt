/*
 * Parcels three identifier strings followed by a nested Tnc, and CREATOR reads them back in the
 * same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class EWalletLinkingSpec(
    val eWalletId: String = "",
    val referenceNumber: String = "",
    val onlineSessionId: String = "",
    val tnc: Tnc = Tnc(),
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eWalletId)
        parcel.writeString(referenceNumber)
        parcel.writeString(onlineSessionId)
        // Tnc is written last with no size marker, so any field added to this class must be
        // written and read on the same side of it in both methods.
        tnc.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<EWalletLinkingSpec> {
        override fun createFromParcel(parcel: Parcel): EWalletLinkingSpec {
            return EWalletLinkingSpec(
                eWalletId = parcel.readString()!!,
                referenceNumber = parcel.readString()!!,
                onlineSessionId = parcel.readString()!!,
                tnc = Tnc.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<EWalletLinkingSpec?> {
            return arrayOfNulls(size)
        }
    }
}
