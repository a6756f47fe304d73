/*
 * Pairs a transaction id with its one-time code as a Parcelable. writeToParcel writes the two
 * strings in field order, and createFromParcel has to read them back in that same order.
 */
package com.brivevex.byon.core.model.remote.card.withdrawal

import android.os.Parcel
import android.os.Parcelable

data class RequestRemoveWithdrawalToken(
    val transactionId: String,
    val transactionOtp: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        parcel.writeString(transactionOtp)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RequestRemoveWithdrawalToken> {
        /**
         * Reads the id first and then the OTP. A null in either slot fails its !! check rather
         * than building a half-empty request.
         */
        override fun createFromParcel(parcel: Parcel): RequestRemoveWithdrawalToken =
            RequestRemoveWithdrawalToken(
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<RequestRemoveWithdrawalToken?> = arrayOfNulls(size)
    }
}
