/*
 * Holds three strings as a Parcelable, written and read back in the fixed order primaryPlainText,
 * modulus, exponent, with no prefix or version marker.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class RsaEncryptionParam(
    val primaryPlainText: String = "",
    val modulus: String = "",
    val exponent: String = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RsaEncryptionParam> {
        override fun createFromParcel(parcel: Parcel): RsaEncryptionParam {
            return RsaEncryptionParam(
                primaryPlainText = parcel.readString()!!,
                modulus = parcel.readString()!!,
                exponent = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RsaEncryptionParam?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match createFromParcel exactly, because all three values are plain
        // strings and swapping two writes would silently swap them on read.
        parcel.writeString(primaryPlainText)
        parcel.writeString(modulus)
        parcel.writeString(exponent)
    }

}
