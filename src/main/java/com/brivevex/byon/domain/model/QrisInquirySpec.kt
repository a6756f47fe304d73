/*
 * Holds a QR code string and an amount that move between Android components as a parcel. The
 * private constructor reads the string and then the amount, in the order writeToParcel writes
 * them.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class QrisInquirySpec(

    val qrcode: String = "",
    val amount: Amount = Amount()

) : Parcelable {

    /**
     * The `!!` on readString throws if the parcel holds a null at this position.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Amount.CREATOR.createFromParcel(parcel)
    )

    companion object CREATOR : Parcelable.Creator<QrisInquirySpec> {
        override fun createFromParcel(parcel: Parcel): QrisInquirySpec {
            return QrisInquirySpec(parcel)
        }

        override fun newArray(size: Int): Array<QrisInquirySpec?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(qrcode)
        amount.writeToParcel(parcel, flags)
    }
}
