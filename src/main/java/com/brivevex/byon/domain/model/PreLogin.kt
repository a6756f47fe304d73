/*
 * Holds a content version number and two encrypted strings and round-trips them through an Android
 * Parcel. writeToParcel writes the Int and then the two strings, and Creator reads them back in
 * the same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PreLogin(
    val contentVersion: Int = 0,
    val encryptedApiKey: String = "",
    val encryptedApiSecret: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(contentVersion)
        parcel.writeString(encryptedApiKey)
        parcel.writeString(encryptedApiSecret)
    }

    /**
     * The 61 only presizes the builder; the result grows to fit whatever strings the fields hold.
     */
    override fun toString(): String = buildString(61) {
        append("PreLogin(contentVersion=")
        append(contentVersion)
        append(", encryptedApiKey=")
        append(encryptedApiKey)
        append(", encryptedApiSecret=")
        append(encryptedApiSecret)
        append(')')
    }

    class Creator : Parcelable.Creator<PreLogin> {
        override fun createFromParcel(parcel: Parcel): PreLogin {
            // The Int has to be read before the strings, matching writeToParcel, because reading
            // in any other order would misinterpret the parcel's contents.
            val contentVersion = parcel.readInt()
            val encryptedApiKey = parcel.readString()!!
            val encryptedApiSecret = parcel.readString()!!
            return PreLogin(contentVersion, encryptedApiKey, encryptedApiSecret)
        }

        override fun newArray(size: Int): Array<PreLogin?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreLogin> = Creator()
    }
}
