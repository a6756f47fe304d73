/*
 * Carries the id and recurringId of a recurring transaction to cancel, plus an isDeleteAll flag.
 * They are parcelled as two strings followed by the flag as an int.
 */
package com.brivevex.byon.core.model.remote.recipient

import android.os.Parcel
import android.os.Parcelable

data class RequestCancelRecurringTransaction(
    val id: String,
    val recurringId: String,
    val isDeleteAll: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(recurringId)
        // The flag is stored as 1 or 0 and read back as true for any nonzero value, so the field
        // order here must match createFromParcel.
        parcel.writeInt(if (isDeleteAll) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestCancelRecurringTransaction> {
        override fun createFromParcel(parcel: Parcel): RequestCancelRecurringTransaction {
            return RequestCancelRecurringTransaction(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RequestCancelRecurringTransaction?> {
            return arrayOfNulls(size)
        }
    }
}
