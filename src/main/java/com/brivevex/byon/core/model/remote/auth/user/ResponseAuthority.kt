/*
 * Wraps one nullable authority string from a response and parcels it as a single string.
 * writeToParcel writes it, and the private Parcel constructor that CREATOR calls reads it back.
 */
package com.brivevex.byon.core.model.remote.auth.user

import android.os.Parcel
import android.os.Parcelable

data class ResponseAuthority(
    val authority: String? = ""
) : Parcelable {
    private constructor(source: Parcel) : this(
        authority = source.readString()
    )

    override fun describeContents() = 0

    /**
     * The expression body through with returns Unit, matching the override. A null authority is
     * written as null and reads back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(authority)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ResponseAuthority> = object : Parcelable.Creator<ResponseAuthority> {
            override fun createFromParcel(source: Parcel): ResponseAuthority = ResponseAuthority(source)
            override fun newArray(size: Int): Array<ResponseAuthority?> = arrayOfNulls(size)
        }
    }
}
