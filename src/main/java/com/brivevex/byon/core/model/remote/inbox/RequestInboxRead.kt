/*
 * Wraps one inbox message id as a Parcelable: writeToParcel stores it as the parcel's only string
 * and CREATOR reads it back.
 */
package com.brivevex.byon.core.model.remote.inbox

import android.os.Parcel
import android.os.Parcelable

data class RequestInboxRead(
    val id: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestInboxRead> = object : Parcelable.Creator<RequestInboxRead> {
            override fun createFromParcel(source: Parcel): RequestInboxRead = source.run {
                RequestInboxRead(
                    readString()!!
                )
            }

            override fun newArray(size: Int): Array<RequestInboxRead?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
    }
}
