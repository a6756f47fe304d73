/*
 * Carries a response with two strings, a timestamp and a pass-code flag. It is serialised to a
 * Parcel as string, string, long and int, and read back in that same order.
 */
package com.brivevex.byon.core.model.remote.pin_transaction

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ResponsePreBindToken1(
    val staticVector: String = "",
    val messageActivation1: String = "",
    val velisTimeStamp: Long = 0,
    val isValidPassCode: Boolean = false,
) : Parcelable {
    /**
     * The flag is read back as an int, where any non-zero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(staticVector)
        parcel.writeString(messageActivation1)
        parcel.writeLong(velisTimeStamp)
        // Writes 1 for true and 0 for false, the pair that the constructor decodes.
        parcel.writeInt(if (isValidPassCode) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponsePreBindToken1> {
        override fun createFromParcel(parcel: Parcel): ResponsePreBindToken1 {
            return ResponsePreBindToken1(parcel)
        }

        override fun newArray(size: Int): Array<ResponsePreBindToken1?> {
            return arrayOfNulls(size)
        }
    }
}
