/*
 * Wraps a single number string for parceling and is nested inside RequestUploadNtiNpwp, which
 * writes and reads it inline; its one-string layout forms the tail of that outer record.
 */
package com.brivevex.byon.core.model.remote.upload_nti

import android.os.Parcel
import android.os.Parcelable

data class RequestUploadNtiNpwpDetail(
    val number: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestUploadNtiNpwpDetail> {
        override fun createFromParcel(parcel: Parcel): RequestUploadNtiNpwpDetail {
            // A null read throws NullPointerException.
            return RequestUploadNtiNpwpDetail(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RequestUploadNtiNpwpDetail?> {
            return arrayOfNulls(size)
        }
    }
}
