/*
 * A Parcelable with no fields, whose parcel form is a single int that is written and then read
 * back.
 */
package com.brivevex.byon.core.model.remote.upload_bo

import android.os.Parcel
import android.os.Parcelable

class ResponseUploadKtp() : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The value 1 is never checked; it only fills the slot that createFromParcel reads.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseUploadKtp> {
        override fun createFromParcel(parcel: Parcel): ResponseUploadKtp {
            // Reading the int moves the parcel position past this object's data.
            parcel.readInt()
            return ResponseUploadKtp()
        }

        override fun newArray(size: Int): Array<ResponseUploadKtp?> {
            return arrayOfNulls(size)
        }
    }
}
