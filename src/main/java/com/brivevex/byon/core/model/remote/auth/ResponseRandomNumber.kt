/*
 * Wraps one ResponseNumber and parcels it by delegating to it. It adds no fields, so its layout is
 * just the two strings.
 */
package com.brivevex.byon.core.model.remote.auth

import android.os.Parcel
import android.os.Parcelable

data class ResponseRandomNumber(
    val randomNumberResponse: ResponseNumber) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writing only the inner object keeps this layout identical to ResponseNumber's, which
            // the Creator relies on when it calls ResponseNumber.CREATOR.
            randomNumberResponse.writeToParcel(out, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<ResponseRandomNumber> {
            override fun createFromParcel(parcel: Parcel): ResponseRandomNumber =
                ResponseRandomNumber(ResponseNumber.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int): Array<ResponseRandomNumber?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ResponseRandomNumber> = Creator()
    }
}
