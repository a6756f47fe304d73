/*
 * Wraps a list of purpose entries, typed as Parameters, and parcels them with the count-prefixed
 * layout. The size is written first and then each entry's own record, and Creator reads them back
 * in the same order through the creator of Parameters.
 */
package com.brivevex.byon.core.model.remote.parameter

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ResponsePurposeParameter(
    val purposes: List<Parameters>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(purposes.size)
        for (purpose in purposes) {
            purpose.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<ResponsePurposeParameter> {
        override fun createFromParcel(parcel: Parcel): ResponsePurposeParameter {
            // With a count of 3 the loop calls the creator three times, while a count of 0 leaves
            // the list empty and reads nothing further.
            val size = parcel.readInt()
            val purposes = ArrayList<Parameters>(size)
            repeat(size) {
                purposes.add(parcelableCreator<Parameters>().createFromParcel(parcel))
            }
            return ResponsePurposeParameter(purposes)
        }

        /**
         * newArray only allocates a null-filled array of the requested size for the framework to
         * fill.
         */
        override fun newArray(size: Int): Array<ResponsePurposeParameter?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponsePurposeParameter> = Creator()
    }
}
