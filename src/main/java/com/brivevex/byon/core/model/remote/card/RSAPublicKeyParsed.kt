/*
 * Holds modulus and exponent as strings in a Parcelable. writeToParcel writes them in that order,
 * and the Parcel constructor, through CREATOR, reads them back the same way.
 */
package com.brivevex.byon.core.model.remote.card

import android.os.Parcel
import android.os.Parcelable

data class RSAPublicKeyParsed(
    val modulus: String = "",
    val exponent: String = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        modulus = parcel.readString()!!,
        exponent = parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(modulus)
        parcel.writeString(exponent)
    }

    companion object CREATOR : Parcelable.Creator<RSAPublicKeyParsed> {
        override fun createFromParcel(parcel: Parcel) = RSAPublicKeyParsed(parcel)

        override fun newArray(size: Int): Array<RSAPublicKeyParsed?> = arrayOfNulls(size)
    }
}
