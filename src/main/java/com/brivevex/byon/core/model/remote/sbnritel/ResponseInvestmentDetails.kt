/*
 * Carries a product id plus optional title, subtitle, description and image URL, and flattens them
 * into a Parcel as five strings in declaration order; Creator reads them back in that same order.
 */
package com.brivevex.byon.core.model.remote.sbnritel

import android.os.Parcel
import android.os.Parcelable

data class ResponseInvestmentDetails(
    val accountProductId: String = "",
    val title : String? = "",
    val subtitle : String? = "",
    val description : String? = "",
    val imageUrl : String? = ""
) : Parcelable{

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(accountProductId)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(description)
        out.writeString(imageUrl)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ResponseInvestmentDetails> {
        override fun createFromParcel(parcel: Parcel): ResponseInvestmentDetails {
            // The first string is forced non-null with !!, so a parcel holding null there throws
            // NullPointerException, while the other four may come back null.
            return ResponseInvestmentDetails(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ResponseInvestmentDetails?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseInvestmentDetails> = Creator()
    }
}
