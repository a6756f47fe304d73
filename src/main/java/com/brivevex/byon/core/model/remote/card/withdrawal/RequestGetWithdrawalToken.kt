/*
 * Carries one transaction id as a Parcelable, written as a single string and rebuilt by the
 * CREATOR companion, which reads that string back.
 */
package com.brivevex.byon.core.model.remote.card.withdrawal

import android.os.Parcel
import android.os.Parcelable

data class RequestGetWithdrawalToken(
    val transactionId : String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RequestGetWithdrawalToken> {
        /**
         * A null string in the parcel makes the !! assertion throw, because transactionId is
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): RequestGetWithdrawalToken =
            RequestGetWithdrawalToken(
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<RequestGetWithdrawalToken?> = arrayOfNulls(size)
    }
}
