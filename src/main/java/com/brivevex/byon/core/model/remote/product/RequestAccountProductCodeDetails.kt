/*
 * Wraps a single product code in a Parcelable request object: writeToParcel stores the one string
 * and Creator reads it back.
 */
package com.brivevex.byon.core.model.remote.product

import android.os.Parcel
import android.os.Parcelable

data class RequestAccountProductCodeDetails(val productCode: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RequestAccountProductCodeDetails> {
        override fun createFromParcel(parcel: Parcel): RequestAccountProductCodeDetails {
            // The !! throws if the parcel holds null here; writeToParcel never writes null because
            // productCode is non-null.
            return RequestAccountProductCodeDetails(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RequestAccountProductCodeDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestAccountProductCodeDetails> = Creator()
    }
}
