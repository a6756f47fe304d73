/*
 * Wraps a single nullable string so it can pass through an Android Parcel, where it is written and
 * read back as one string.
 */
package com.brivevex.byon.core.model.remote.pin_ib

import android.os.Parcel
import android.os.Parcelable

data class ResponseValidateAppli(
    val responseCodeOTP: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseValidateAppli> = object : Parcelable.Creator<ResponseValidateAppli> {
            override fun createFromParcel(source: Parcel): ResponseValidateAppli {
                // readString may return null here, and the nullable field accepts it, so a written
                // null comes back as null rather than the empty-string default.
                return ResponseValidateAppli(
                    source.readString()
                )
            }
            override fun newArray(size: Int): Array<ResponseValidateAppli?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(responseCodeOTP)
    }
}
