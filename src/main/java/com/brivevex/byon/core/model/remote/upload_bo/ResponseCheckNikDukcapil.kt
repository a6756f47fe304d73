/*
 * Wraps a name and an address as a Parcelable; the two strings are written and read back by
 * position.
 */
package com.brivevex.byon.core.model.remote.upload_bo

import android.os.Parcel
import android.os.Parcelable

data class ResponseCheckNikDukcapil(
    val name: String,
    val address: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            // name must stay first, because createFromParcel assigns the first string read to name
            // and the second to address.
            writeString(name)
            writeString(address)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseCheckNikDukcapil> {
        override fun createFromParcel(parcel: Parcel): ResponseCheckNikDukcapil {
            return ResponseCheckNikDukcapil(
                with (parcel) {
                    // The !! throws a NullPointerException if the parcel carries null here.
                    readString()!!
                },
                with (parcel) {
                    readString()!!
                }
            )
        }

        override fun newArray(size: Int): Array<ResponseCheckNikDukcapil?> {
            return arrayOfNulls(size)
        }
    }
}
