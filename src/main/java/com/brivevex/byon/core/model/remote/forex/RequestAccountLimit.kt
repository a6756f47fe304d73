/*
 * Wraps one debit account so it can be passed through a Parcel. The account's own fields are
 * written and read inline, with no presence flag in front of them, so both sides must use the same
 * account format.
 */
package com.brivevex.byon.core.model.remote.forex

import android.os.Parcel
import android.os.Parcelable

data class RequestAccountLimit(
    val debitAccount: DebitAccount
) : Parcelable {
    constructor(parcel: Parcel) : this(
        DebitAccount.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Because there is no null flag, debitAccount must be non-null, and the constructor
        // expects the account's bytes first.
        debitAccount.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestAccountLimit> {
        override fun createFromParcel(parcel: Parcel): RequestAccountLimit {
            return RequestAccountLimit(parcel)
        }

        override fun newArray(size: Int): Array<RequestAccountLimit?> {
            return arrayOfNulls(size)
        }
    }
}
