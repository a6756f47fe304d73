/*
 * Wraps one page number so it can travel in a Parcel, written and read back as a single int.
 */
package com.brivevex.byon.core.model.remote.sbnritel

import android.os.Parcel
import android.os.Parcelable

data class RequestRiskProfileQuestion(
    val page: Int
): Parcelable{

    override fun writeToParcel(out: Parcel, flag: Int) {
        // The Creator reads exactly one int, so anything added here must also be read there in the
        // same order.
        out.writeInt(page)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<RequestRiskProfileQuestion> {
        override fun createFromParcel(parcel: Parcel): RequestRiskProfileQuestion {
            return RequestRiskProfileQuestion(parcel.readInt())
        }

        override fun newArray(size: Int): Array<RequestRiskProfileQuestion?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestRiskProfileQuestion> = Creator()
    }
}
