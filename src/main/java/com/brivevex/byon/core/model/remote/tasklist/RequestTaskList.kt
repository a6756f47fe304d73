/*
 * Carries one boolean flag and stores it in an Android Parcel as an int.
 */
package com.brivevex.byon.core.model.remote.tasklist

import android.os.Parcel
import android.os.Parcelable

data class RequestTaskList(
        val isBranchVerification: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is encoded as 1 or 0, and createFromParcel maps any nonzero int back to true,
        // so writing true gives 1, which reads back as true.
        parcel.writeInt(if (this.isBranchVerification) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestTaskList> {
        override fun createFromParcel(parcel: Parcel): RequestTaskList {
            return RequestTaskList(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<RequestTaskList?> {
            return arrayOfNulls(size)
        }
    }
}
