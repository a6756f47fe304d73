/*
 * Carries an optional country code and city code for a bank query, parcelled as two strings in
 * that order.
 */
package com.brivevex.byon.core.model.remote.transfer.transfer_tt

import android.os.Parcel
import android.os.Parcelable

data class RequestSwiftBank(
    var countryCode: String? = "",
    var cityCode: String? = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RequestSwiftBank> {
            // There is no !! here, so a null code written by writeToParcel reads back as null.
            override fun createFromParcel(parcel: Parcel) = RequestSwiftBank(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<RequestSwiftBank?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * This order must match the reads in CREATOR.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(countryCode)
        out.writeString(cityCode)
    }
}
