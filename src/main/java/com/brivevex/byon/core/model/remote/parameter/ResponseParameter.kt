/*
 * Uses the same count-prefixed layout as ResponseCurrency, but for Parameters. writeToParcel
 * writes the list size and then each Parameters record inline, and Creator reads the size and
 * decodes exactly that many records with the creator of Parameters.
 */
package com.brivevex.byon.core.model.remote.parameter

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ResponseParameter(
    val parameters: List<Parameters>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(parameters.size)
        // Items are written without null markers, so the reader must decode them directly with the
        // creator rather than through readParcelable.
        for (parameter in parameters) {
            parameter.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<ResponseParameter> {
        /**
         * The parcel is read by position, so any change to the write order above must be mirrored
         * here.
         */
        override fun createFromParcel(parcel: Parcel): ResponseParameter {
            val size = parcel.readInt()
            val parameters = ArrayList<Parameters>(size)
            repeat(size) {
                parameters.add(parcelableCreator<Parameters>().createFromParcel(parcel))
            }
            return ResponseParameter(parameters)
        }

        override fun newArray(size: Int): Array<ResponseParameter?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseParameter> = Creator()
    }
}
