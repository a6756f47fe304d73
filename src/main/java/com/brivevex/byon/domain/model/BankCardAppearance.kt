/*
 * Stores how a card is drawn: colour code strings, an image URL and issuer and vendor logo
 * visibility flags. It writes these to a Parcel, and the creator reads them back positionally in
 * the same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class BankCardAppearance(
    val hexaColorCodes: List<String> = emptyList(),
    val imageUrl: String = "",
    val isIssuerLogoVisible: Boolean = true,
    val isVendorLogoVisible: Boolean = true,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList records the list length, so createStringArrayList rebuilds it, and an
        // empty list comes back empty rather than null.
        parcel.writeStringList(this.hexaColorCodes)
        parcel.writeString(this.imageUrl)
        parcel.writeInt(if (isIssuerLogoVisible) 1 else 0)
        parcel.writeInt(if (isVendorLogoVisible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BankCardAppearance> {
        override fun createFromParcel(parcel: Parcel): BankCardAppearance {
            // The arguments are read in write order: colours, URL, issuer flag, then vendor flag.
            return BankCardAppearance(
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BankCardAppearance?> {
            return arrayOfNulls(size)
        }
    }
}
