/*
 * Holds six identity-card strings and flattens them into an Android Parcel, where strings carry no
 * names and are read back only by position.
 */
package com.brivevex.byon.core.model.remote.upload_nti

import android.os.Parcel
import android.os.Parcelable

data class RequestUploadNtiIdCard(
    val nik: String,
    val name: String,
    val motherName: String,
    val dateOfBirth: String,
    val sexCode: String,
    val birthPlace: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order here is nik, name, motherName, dateOfBirth, sexCode, birthPlace; reordering or
        // inserting a field needs the same change in createFromParcel.
        parcel.writeString(nik)
        parcel.writeString(name)
        parcel.writeString(motherName)
        parcel.writeString(dateOfBirth)
        parcel.writeString(sexCode)
        parcel.writeString(birthPlace)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestUploadNtiIdCard> {
        override fun createFromParcel(parcel: Parcel): RequestUploadNtiIdCard {
            // Kotlin evaluates these arguments left to right, matching the write order; any null
            // read throws.
            return RequestUploadNtiIdCard(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RequestUploadNtiIdCard?> {
            return arrayOfNulls(size)
        }
    }
}
