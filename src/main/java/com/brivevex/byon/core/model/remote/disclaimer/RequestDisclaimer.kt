/*
 * Wraps a single code string in a Parcelable, written as one string and read back by Creator.
 */
package com.brivevex.byon.core.model.remote.disclaimer

import android.os.Parcel
import android.os.Parcelable

data class RequestDisclaimer(
    val code: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestDisclaimer> = Creator()
    }

    class Creator: Parcelable.Creator<RequestDisclaimer> {
        override fun createFromParcel(parcel: Parcel): RequestDisclaimer {
            // The !! relies on code being non-nullable, so writeToParcel never stores a null here.
            return RequestDisclaimer(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RequestDisclaimer?> {
            return arrayOfNulls(size)
        }

    }
}
