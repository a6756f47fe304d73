/*
 * Carries an interval category and a transaction id through a Parcel. Both are written as two
 * strings in a fixed order, and the creator rebuilds the object by reading them back in that same
 * order.
 */
package com.brivevex.byon.core.model.remote.recipient

import android.os.Parcel
import android.os.Parcelable

data class RequestDetailScheduleTransaction(
    val intervalCategory: String,
    val transactionId: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(intervalCategory)
        parcel.writeString(transactionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestDetailScheduleTransaction> {
        override fun createFromParcel(parcel: Parcel): RequestDetailScheduleTransaction {
            // Both properties are non-null, so each readString should return a value; a null in
            // either slot would make !! throw.
            return RequestDetailScheduleTransaction(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RequestDetailScheduleTransaction?> {
            return arrayOfNulls(size)
        }
    }
}
