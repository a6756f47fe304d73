/*
 * Parcels a pair of URL strings, linkingUrl then callbackUrl, and reads them back in that order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class EWalletLinkingCallback(val linkingUrl: String = "", val callbackUrl: String = "") :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(linkingUrl)
        parcel.writeString(callbackUrl)
    }

    companion object CREATOR : Parcelable.Creator<EWalletLinkingCallback> {
        override fun createFromParcel(parcel: Parcel): EWalletLinkingCallback {
            return EWalletLinkingCallback(
                linkingUrl = parcel.readString()!!,
                callbackUrl = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<EWalletLinkingCallback?> {
            return arrayOfNulls(size)
        }
    }
}
