/*
 * Wraps a single account currency code so it can travel in a Parcel, stored as one string.
 */
package com.brivevex.byon.core.model.remote.forex

import android.os.Parcel
import android.os.Parcelable

data class AccountCcy(
    val accountCcy: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(accountCcy)
    }

    companion object CREATOR : Parcelable.Creator<AccountCcy> {
        override fun createFromParcel(source: Parcel): AccountCcy {
            // The !! throws if the parcel holds a null string at this position.
            return AccountCcy(source.readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<AccountCcy>(size)
    }
}
