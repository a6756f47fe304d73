/*
 * Bundles a reference number, a file string and a nested RequestUploadNtiIdCard into one Parcel
 * record, with the card's six strings following the two outer ones.
 */
package com.brivevex.byon.core.model.remote.upload_nti

import android.os.Parcel
import android.os.Parcelable

data class RequestUploadNtiKtp(
    val referenceNumber: String,
    val file: String,
    val idCard: RequestUploadNtiIdCard
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceNumber)
        parcel.writeString(file)
        // Written inline without a class name, so the reader must call
        // RequestUploadNtiIdCard.CREATOR at this exact position instead of readParcelable.
        idCard.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestUploadNtiKtp> {
        override fun createFromParcel(parcel: Parcel): RequestUploadNtiKtp {
            return RequestUploadNtiKtp(
                parcel.readString()!!,
                parcel.readString()!!,
                RequestUploadNtiIdCard.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<RequestUploadNtiKtp?> {
            return arrayOfNulls(size)
        }
    }
}
