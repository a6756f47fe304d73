/*
 * Carries an acknowledgement message and an email-update flag, made Parcelable by hand:
 * writeToParcel writes the string and then an int, and Creator reads them back in that same order.
 */
package com.brivevex.byon.core.model.remote.product.mudharabah

import android.os.Parcel
import android.os.Parcelable

data class ResponseAcknowledgeMudharabah(
    val message: String,
    val isUpdateEmail: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseAcknowledgeMudharabah> = Creator()
    }

    class Creator : Parcelable.Creator<ResponseAcknowledgeMudharabah> {
        override fun createFromParcel(parcel: Parcel): ResponseAcknowledgeMudharabah {
            // The reads must stay in writeToParcel's order; a null message string fails at !!.
            return ResponseAcknowledgeMudharabah(
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ResponseAcknowledgeMudharabah?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        // The Boolean travels as an int, so true writes 1, and on reading any nonzero value
        // becomes true.
        dest.writeInt(if (isUpdateEmail) 1 else 0)
    }
}
