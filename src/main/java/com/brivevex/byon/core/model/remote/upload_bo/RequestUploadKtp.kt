/*
 * Holds a reference number, a KTP number and an image string as a Parcelable. The three values
 * travel by position, so the writes and the reads must keep the same order.
 */
package com.brivevex.byon.core.model.remote.upload_bo

import android.os.Parcel
import android.os.Parcelable

data class RequestUploadKtp(
    val referenceNumber: String,
    val ktpNumber: String,
    val image: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            // The write order is referenceNumber, ktpNumber, image, and createFromParcel's first,
            // second and third reads fill those constructor parameters.
            writeString(referenceNumber)
            writeString(ktpNumber)
            writeString(image)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestUploadKtp> {
        override fun createFromParcel(parcel: Parcel): RequestUploadKtp {
            return RequestUploadKtp(
                with (parcel) {
                    readString()!!
                },
                with (parcel) {
                    readString()!!
                },
                with (parcel) {
                    // Kotlin evaluates constructor arguments left to right, which keeps this third
                    // read matched to image.
                    readString()!!
                }
            )
        }

        override fun newArray(size: Int): Array<RequestUploadKtp?> {
            return arrayOfNulls(size)
        }
    }
}
