/*
 * Response wrapping a single pdf string so it can be passed between components as a Parcelable.
 */
package com.brivevex.byon.core.model.remote.pdftnc

import android.os.Parcel
import android.os.Parcelable

data class ResponseDownloadPdf(val pdf: String = "") : Parcelable {

    /**
     * Reads back the one string that writeToParcel wrote; pdf defaults to empty, and a null in the
     * parcel throws through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pdf)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseDownloadPdf> {
        override fun createFromParcel(parcel: Parcel): ResponseDownloadPdf {
            return ResponseDownloadPdf(parcel)
        }

        override fun newArray(size: Int): Array<ResponseDownloadPdf?> {
            return arrayOfNulls(size)
        }
    }
}
