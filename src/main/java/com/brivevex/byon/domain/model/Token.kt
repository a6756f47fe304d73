package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Token(
    val accessToken: String = "",
    val tokenType: String = "",
    val lifetime: Double = 0.0,
    val expiredAt: Long = 0L,
    val scope: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(tokenType)
        parcel.writeDouble(lifetime)
        parcel.writeLong(expiredAt)
        parcel.writeString(scope)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Token> {
        override fun createFromParcel(parcel: Parcel): Token = Token(
            accessToken = parcel.readString()!!,
            tokenType = parcel.readString()!!,
            lifetime = parcel.readDouble(),
            expiredAt = parcel.readLong(),
            scope = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Token?> = arrayOfNulls(size)
    }
}
