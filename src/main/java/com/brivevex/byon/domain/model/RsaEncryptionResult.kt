/*
 * Carries a single encryptedPin string through a Parcel, and that string is the parcel's whole
 * content.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class RsaEncryptionResult(
        val encryptedPin: String = ""
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<RsaEncryptionResult> {
            override fun createFromParcel(parcel: Parcel): RsaEncryptionResult {
                // A null string throws at the non-null assertion, but writeToParcel always writes
                // the non-null property, so a matching write does not produce null here.
                return RsaEncryptionResult(
                    encryptedPin = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<RsaEncryptionResult?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(encryptedPin)
        }

}
