/*
 * Groups a reference number and a base64 image string with an Npwp and parcels them. The Npwp's
 * fields are written inline after the two strings.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class NpwpRegister(
    val referenceNumber: String = "",
    val imageInBase64: String = "",
    val npwp: Npwp = Npwp()
) : Parcelable {

    /**
     * The Npwp is read through its CREATOR right after the two strings, with no class name before
     * it, because writeToParcel writes it directly rather than with writeParcelable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        Npwp.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceNumber)
        parcel.writeString(imageInBase64)
        npwp.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NpwpRegister> {
        override fun createFromParcel(parcel: Parcel): NpwpRegister {
            return NpwpRegister(parcel)
        }

        override fun newArray(size: Int): Array<NpwpRegister?> {
            return arrayOfNulls(size)
        }
    }
}
