/*
 * Bundles a reference number, an image string and a nested RequestUploadNtiNpwpDetail into one
 * Parcel record, so the parcel holds three strings in all.
 */
package com.brivevex.byon.core.model.remote.upload_nti

import android.os.Parcel
import android.os.Parcelable

data class RequestUploadNtiNpwp(
    val referenceNumber: String,
    val image: String,
    val npwp: RequestUploadNtiNpwpDetail
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceNumber)
        parcel.writeString(image)
        // The detail is written inline with no class tag, so createFromParcel must read it through
        // its CREATOR right after the two outer strings.
        npwp.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestUploadNtiNpwp> {
        override fun createFromParcel(parcel: Parcel): RequestUploadNtiNpwp {
            return RequestUploadNtiNpwp(
                parcel.readString()!!,
                parcel.readString()!!,
                RequestUploadNtiNpwpDetail.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<RequestUploadNtiNpwp?> {
            return arrayOfNulls(size)
        }
    }
}
