/*
 * Parcels an encoded QR code string together with the BankAccount it came from. The string is
 * written first and the account second, and reading follows that order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CashInAck(
        val encodedQrcode: String = "",
        val sourceAccount: BankAccount = BankAccount()
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(encodedQrcode)
        // The BankAccount fields are written inline into the same Parcel, so BankAccount.CREATOR
        // must read them right after the QR string.
        sourceAccount.writeToParcel(this, flags)

        Unit
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CashInAck> {
        override fun createFromParcel(parcel: Parcel): CashInAck = with(
                receiver = parcel
        ) {
            CashInAck(
                    encodedQrcode = readString()!!,
                    sourceAccount = BankAccount.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int): Array<CashInAck?> = arrayOfNulls(size)
    }
}
