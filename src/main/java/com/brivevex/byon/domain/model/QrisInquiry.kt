/*
 * Holds a QRIS payment inquiry (payment and QR type, the scanned code, merchant, bill and admin
 * amounts, tip, fee and remark) and turns it into an Android Parcel and back. Nested values write
 * themselves in place, so reading works only if the order matches the order of writing.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

import payment.PaymentType
import payment.QrType

data class QrisInquiry(
    val transactionType: PaymentType = PaymentType.UNSPECIFIED,
    val qrType: QrType = QrType.UNSPECIFIED,
    val qrcode: String = "",
    val merchant: Merchant = Merchant(),
    val billAmount: Amount = Amount(),
    val adminFee: Amount = Amount(),
    val tip: Tip = Tip(),
    val fee: Tip = Tip(),
    val isTipOptional: Boolean = false,
    val remark: String? = ""
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. The !! reads throw on a null
     * string, and valueOf throws for an unknown enum name.
     */
    constructor(parcel: Parcel) : this(
        PaymentType.valueOf(parcel.readString()!!),
        QrType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        Merchant.CREATOR.createFromParcel(parcel),
        Amount.CREATOR.createFromParcel(parcel),
        Amount.CREATOR.createFromParcel(parcel),
        Tip.CREATOR.createFromParcel(parcel),
        Tip.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionType.name)
        parcel.writeString(qrType.name)
        parcel.writeString(qrcode)
        merchant.writeToParcel(parcel, flags)
        billAmount.writeToParcel(parcel, flags)
        adminFee.writeToParcel(parcel, flags)
        // tip and fee share the Tip type, so swapping these two writes would swap their values
        // without any error.
        tip.writeToParcel(parcel, flags)
        fee.writeToParcel(parcel, flags)
        parcel.writeInt(if (isTipOptional) 1 else 0)
        parcel.writeString(remark)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QrisInquiry> {
        override fun createFromParcel(parcel: Parcel): QrisInquiry {
            return QrisInquiry(parcel)
        }

        override fun newArray(size: Int): Array<QrisInquiry?> {
            return arrayOfNulls(size)
        }
    }
}
