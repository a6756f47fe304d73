/*
 * Request holding tacId and tacCode as a Parcelable. Both fields are written and read back in the
 * same order.
 */
package com.brivevex.byon.core.model.remote.pdftnc

import android.os.Parcel
import android.os.Parcelable

data class RequestDownloadPDFTNC(
    val tacId: String,
    val tacCode: String = "",
) : Parcelable {

    /**
     * tacCode defaults to an empty string in Kotlin, but a parcel carrying null for either field
     * still throws here because of !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tacId)
        parcel.writeString(tacCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestDownloadPDFTNC> {

        override fun createFromParcel(parcel: Parcel): RequestDownloadPDFTNC = RequestDownloadPDFTNC(parcel)

        override fun newArray(size: Int): Array<RequestDownloadPDFTNC?> = arrayOfNulls(size)
    }
}
