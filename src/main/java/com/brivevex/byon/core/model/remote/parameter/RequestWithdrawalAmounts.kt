/*
 * Makes the withdrawal type parcelable by writing it as one string and reading it back through the
 * CREATOR companion.
 */
package com.brivevex.byon.core.model.remote.parameter

import android.os.Parcel
import android.os.Parcelable

/**
 * Parameter to get the list of Withdrawal Amounts
 */
data class RequestWithdrawalAmounts(
    val withdrawalType: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(withdrawalType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RequestWithdrawalAmounts> {
        override fun createFromParcel(parcel: Parcel): RequestWithdrawalAmounts {
            // The value is read with a non-null assertion, so a parcel holding a null string here
            // throws instead of yielding an empty type.
            return RequestWithdrawalAmounts(
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RequestWithdrawalAmounts?> = arrayOfNulls(size)
    }
}
