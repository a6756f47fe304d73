/*
 * Holds a pair of strings, randomId and randomNumber, and parcels them as two strings in that
 * order.
 */
package com.brivevex.byon.core.model.remote.auth

import android.os.Parcel
import android.os.Parcelable

data class ResponseNumber(val randomId: String, val randomNumber: String) : Parcelable
{
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(randomId)
            writeString(randomNumber)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ResponseNumber> {
        override fun createFromParcel(parcel: Parcel): ResponseNumber =
            ResponseNumber(parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int): Array<ResponseNumber?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ResponseNumber> = Creator()
    }

}
