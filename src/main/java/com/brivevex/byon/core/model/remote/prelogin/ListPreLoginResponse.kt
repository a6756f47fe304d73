/*
 * Holds one pre-login entry: an id, a page number, quoteEn, quoteId, learnMoreEn, learnMoreId and
 * an image URL, with JSON keys fixed by JsonFieldName. It passes through an Android Parcel by
 * writing the seven fields in declaration order and reading them back in that same order.
 * ResponsePreLoginData calls both directions to parcel whole lists.
 */
package com.brivevex.byon.core.model.remote.prelogin

import android.os.Parcel
import android.os.Parcelable

import json.JsonFieldName

data class ListPreLoginResponse(
    val id: String,
    val page: Int,
    @JsonFieldName("quoteEn")
    val quoteEn: String? = "",
    @JsonFieldName("quoteId")
    val quoteId: String? = "",
    @JsonFieldName("learnMoreEn")
    val learnMoreEn: String? = "",
    @JsonFieldName("learnMoreId")
    val learnMoreId: String? = "",
    @JsonFieldName("imageUrl")
    val imageUrl: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The id is non-null, so the reader asserts it with !!.
        parcel.writeString(id)
        // The page sits between id and the strings as a raw int, so the reader must call readInt
        // at exactly this position.
        parcel.writeInt(page)
        parcel.writeString(quoteEn)
        parcel.writeString(quoteId)
        parcel.writeString(learnMoreEn)
        parcel.writeString(learnMoreId)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ListPreLoginResponse> {
            override fun createFromParcel(parcel: Parcel): ListPreLoginResponse {
                // Positional reads mirror writeToParcel; the nullable strings may come back null.
                return ListPreLoginResponse(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ListPreLoginResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
