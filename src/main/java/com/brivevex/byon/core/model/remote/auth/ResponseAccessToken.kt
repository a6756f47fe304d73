/*
 * Holds an access-token response with every field as a string, parcels it in field order, and
 * converts it to the domain Token through toModel, which is the only place the expiry string is
 * turned into a number.
 */
package com.brivevex.byon.core.model.remote.auth

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.Token
import decimals.DecimalDefaults

data class ResponseAccessToken constructor(
    val access_token: String,
    val token_type: String,
    val expires_in: String,
    val scope: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    fun toModel(): Token {
        return Token(
            accessToken = this.access_token,
            tokenType = this.token_type,
            lifetime = DecimalDefaults.orZero(this.expires_in.toDouble()),
            scope = this.scope
        )
    }

    override fun writeToParcel(p: Parcel, i: Int) {
        p.writeString(this.access_token)
        p.writeString(this.token_type)
        p.writeString(this.expires_in)
        p.writeString(this.scope)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseAccessToken> {
        override fun createFromParcel(parcel: Parcel): ResponseAccessToken {
            return ResponseAccessToken(parcel)
        }

        override fun newArray(size: Int): Array<ResponseAccessToken?> {
            return arrayOfNulls(size)
        }
    }

}
