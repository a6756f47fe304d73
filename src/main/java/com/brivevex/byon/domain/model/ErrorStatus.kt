/*
 * Holds an identifier, code and message for an error status and moves them through an Android
 * Parcel as three strings in a fixed order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ErrorStatus(
    val identifier: String = "",
    val code: String = "",
    val message: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorStatus> = Creator()
    }

    class Creator : Parcelable.Creator<ErrorStatus> {
        override fun createFromParcel(parcel: Parcel): ErrorStatus {
            // Reads in the order writeToParcel writes, which is identifier, code, then message,
            // and the assertions hold because all three fields are non-null Strings.
            return ErrorStatus(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ErrorStatus?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(code)
        parcel.writeString(message)
    }
}
