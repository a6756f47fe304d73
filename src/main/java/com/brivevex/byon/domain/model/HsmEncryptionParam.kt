/*
 * Bundles five string fields into a Parcelable so they can be passed between Android components;
 * the writer and CREATOR share one fixed field order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class HsmEncryptionParam(
    val primaryPlainText: String = "",
    val secondaryPlainText: String = "",
    val xString: String = "",
    val randomId: String = "",
    val randomNumber: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(primaryPlainText)
        parcel.writeString(secondaryPlainText)
        parcel.writeString(xString)
        parcel.writeString(randomId)
        parcel.writeString(randomNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HsmEncryptionParam> {
        override fun createFromParcel(parcel: Parcel): HsmEncryptionParam {
            // Named arguments here only label each value; the reads still run top to bottom, so
            // their order must match writeToParcel, and a null string read back fails on the
            // non-null assertion.
            return HsmEncryptionParam(
                primaryPlainText = parcel.readString()!!,
                secondaryPlainText = parcel.readString()!!,
                xString = parcel.readString()!!,
                randomId = parcel.readString()!!,
                randomNumber = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HsmEncryptionParam?> {
            return arrayOfNulls(size)
        }
    }
}
