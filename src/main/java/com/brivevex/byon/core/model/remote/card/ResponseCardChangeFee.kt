/*
 * Response with a renewal flag and a Double fee, flattened to a Parcel as an int then a double.
 */
package com.brivevex.byon.core.model.remote.card

import android.os.Parcel
import android.os.Parcelable

data class ResponseCardChangeFee(
    val renewalChangeCardFlag: Boolean,
    val renewalAmountFee: Double = 0.00
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readDouble()) {
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The Boolean goes out as 1 or 0 and the constructor reads any nonzero int as true, so the
        // flag-then-fee order must hold on both sides.
        parcel.writeInt(if (renewalChangeCardFlag) 1 else 0)
        parcel.writeDouble(renewalAmountFee)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ResponseCardChangeFee> {
        override fun createFromParcel(parcel: Parcel): ResponseCardChangeFee = ResponseCardChangeFee(parcel)

        override fun newArray(size: Int): Array<ResponseCardChangeFee?> = arrayOfNulls(size)
    }
}
