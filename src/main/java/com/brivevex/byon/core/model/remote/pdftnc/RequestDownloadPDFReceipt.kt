/*
 * Request naming a transaction by its id and code, made Parcelable so it can travel in bundles.
 * The companion object, named CREATOR, rebuilds it from a parcel through the secondary
 * constructor.
 */
package com.brivevex.byon.core.model.remote.pdftnc

import android.os.Parcel
import android.os.Parcelable

data class RequestDownloadPDFReceipt(
    val transactionId: String,
    val transactionCode: String,
) : Parcelable {

    /**
     * Both strings are asserted non-null and read in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        parcel.writeString(transactionCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestDownloadPDFReceipt> {

        override fun createFromParcel(parcel: Parcel): RequestDownloadPDFReceipt = RequestDownloadPDFReceipt(parcel)

        override fun newArray(size: Int): Array<RequestDownloadPDFReceipt?> = arrayOfNulls(size)
    }
}
