/*
 * Carries one e-wallet record across Android Parcels by hand: writeToParcel writes each field in a
 * fixed order, and CREATOR.createFromParcel reads them back in that same order. The nested biller
 * category is written inline between connectedDate and authCode.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import walletstatus.EWalletStatus

data class EWallet(
    val id: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val colors: List<String> = emptyList(),
    val referenceNumber: String = "",
    val accountId: String = "",
    val connectedDate: String = "",
    val status: EWalletStatus = EWalletStatus.UNSPECIFIED,
    val biller: PaymentCategory = PaymentCategory(),
    val authCode: String = "",
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeStringList(colors)
        parcel.writeString(referenceNumber)
        parcel.writeString(accountId)
        parcel.writeString(connectedDate)
        // The status travels as its enum constant name; valueOf on read throws
        // IllegalArgumentException if the name matches no EWalletStatus constant.
        parcel.writeString(status.name)
        // Biller fields go inline with no length prefix, so its reader must consume exactly what
        // this writes, or authCode is read from the wrong position.
        biller.writeToParcel(parcel, flags)
        parcel.writeString(authCode)
    }

    companion object CREATOR : Parcelable.Creator<EWallet> {
        override fun createFromParcel(parcel: Parcel): EWallet {
            return EWallet(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                colors = parcel.createStringArrayList()!!,
                referenceNumber = parcel.readString()!!,
                accountId = parcel.readString()!!,
                connectedDate = parcel.readString()!!,
                status = EWalletStatus.valueOf(parcel.readString()!!),
                biller = PaymentCategory.CREATOR.createFromParcel(parcel),
                authCode = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<EWallet?> {
            return arrayOfNulls(size)
        }
    }
}
