/*
 * Holds email, code and nik and parcels them as three strings in declaration order, which
 * createFromParcel reads back in that same order.
 */
package com.brivevex.byon.core.model.remote.product.etb_banking

import android.os.Parcel
import android.os.Parcelable

data class ResponseApplyEtbBanking(
    val email: String = "",
    val code: String = "",
    val nik: String = "",
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel, flags: Int
    ) {
        // Reads are positional, so this write order must stay identical to the constructor
        // argument order in createFromParcel.
        out.writeString(email)
        out.writeString(code)
        out.writeString(nik)
    }

    companion object CREATOR : Parcelable.Creator<ResponseApplyEtbBanking> {
        /**
         * The !! assertions rely on writeToParcel only writing these non-null String fields.
         */
        override fun createFromParcel(parcel: Parcel) = ResponseApplyEtbBanking(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<ResponseApplyEtbBanking?> = arrayOfNulls(size)
    }
}
