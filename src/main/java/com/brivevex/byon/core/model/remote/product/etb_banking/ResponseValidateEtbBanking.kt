/*
 * Holds email, code, nik, tncCodes and onlineSessionId and parcels them as five strings. Reading
 * depends purely on position, so the writes and reads must list the fields in the same order.
 */
package com.brivevex.byon.core.model.remote.product.etb_banking

import android.os.Parcel
import android.os.Parcelable

data class ResponseValidateEtbBanking(
    val email: String = "",
    val code: String = "",
    val nik: String = "",
    val tncCodes: String = "",
    val onlineSessionId: String = "",
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel, flags: Int
    ) {
        // Adding, removing or reordering a field here requires the same change in
        // createFromParcel, or later values land in the wrong properties.
        out.writeString(email)
        out.writeString(code)
        out.writeString(nik)
        out.writeString(tncCodes)
        out.writeString(onlineSessionId)
    }

    companion object CREATOR : Parcelable.Creator<ResponseValidateEtbBanking> {
        /**
         * Each !! expects a non-null string, which holds because every field written is a non-null
         * String.
         */
        override fun createFromParcel(parcel: Parcel) = ResponseValidateEtbBanking(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<ResponseValidateEtbBanking?> = arrayOfNulls(size)
    }
}
