/*
 * Holds the unread inbox message count as a Parcelable: writeToParcel stores it as one int and
 * CREATOR reads that int back to rebuild the object.
 */
package com.brivevex.byon.core.model.remote.inbox

import android.os.Parcel
import android.os.Parcelable

data class ResponseInboxDashboardStatus(
        val unreadMessage: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseInboxDashboardStatus> = object : Parcelable.Creator<ResponseInboxDashboardStatus> {
            override fun createFromParcel(source: Parcel): ResponseInboxDashboardStatus = source.run {
                ResponseInboxDashboardStatus(
                    readInt()
                )
            }

            override fun newArray(size: Int): Array<ResponseInboxDashboardStatus?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(unreadMessage)
    }
}
