/*
 * Wraps a parsed RSA public key so it can be passed through a Parcel. Both writing and reading
 * delegate wholly to RSAPublicKeyParsed, so this type's parcel layout is exactly that class's
 * layout.
 */
package com.brivevex.byon.core.model.remote.card

import android.os.Parcel
import android.os.Parcelable

data class ResponseRsaKeyCreditCard(
    val rsaPublicKeyParsed: RSAPublicKeyParsed = RSAPublicKeyParsed()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        rsaPublicKeyParsed.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<ResponseRsaKeyCreditCard> {
        override fun createFromParcel(parcel: Parcel): ResponseRsaKeyCreditCard =
            ResponseRsaKeyCreditCard(RSAPublicKeyParsed.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<ResponseRsaKeyCreditCard?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseRsaKeyCreditCard> = Creator()
    }
}
