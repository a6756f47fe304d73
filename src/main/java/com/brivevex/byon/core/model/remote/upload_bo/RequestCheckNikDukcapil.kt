/*
 * Holds a reference number and a KTP number as a Parcelable, so the pair can pass between Android
 * components; writeToParcel and CREATOR must keep the same field order.
 */
package com.brivevex.byon.core.model.remote.upload_bo

import android.os.Parcel
import android.os.Parcelable

data class RequestCheckNikDukcapil(
    val referenceNumber: String,
    val ktpNumber: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            // The reads in createFromParcel are positional, so reordering these writes without
            // matching the reads swaps the two values.
            writeString(referenceNumber)
            writeString(ktpNumber)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestCheckNikDukcapil> {
        override fun createFromParcel(parcel: Parcel): RequestCheckNikDukcapil {
            return RequestCheckNikDukcapil(
                with (parcel) {
                    // The !! throws if the parcel holds null at this position.
                    readString()!!
                },
                with (parcel) {
                    readString()!!
                }
            )
        }

        override fun newArray(size: Int): Array<RequestCheckNikDukcapil?> {
            return arrayOfNulls(size)
        }
    }
}
