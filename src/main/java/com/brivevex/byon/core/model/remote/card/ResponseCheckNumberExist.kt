/*
 * Wraps a single existence flag as a Parcelable, stored as one int.
 */
package com.brivevex.byon.core.model.remote.card

import android.os.Parcel
import android.os.Parcelable

data class ResponseCheckNumberExist(
    val existence: Boolean
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Writes true as 1 and false as 0; the constructor treats any nonzero value as true, so a
        // parcel holding 2 would also read as true.
        parcel.writeInt(if (existence) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ResponseCheckNumberExist> {
        override fun createFromParcel(parcel: Parcel): ResponseCheckNumberExist = ResponseCheckNumberExist(parcel)

        override fun newArray(size: Int): Array<ResponseCheckNumberExist?> = arrayOfNulls(size)
    }
}
