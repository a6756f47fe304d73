/*
 * Passes a list of Interest records between Android components through a Parcel, writing a count
 * followed by each record in order. Creator reads the count first, then rebuilds each record with
 * Interest.CREATOR. The write and read steps must stay in the same order.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

import android.os.Parcel
import android.os.Parcelable

data class ResponseInterestPaymentTimeDeposito(
    val interestPayments: List<Interest> = emptyList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // List is written as its size followed by each element's own parcel form
        dest.writeInt(interestPayments.size)
        for (item in interestPayments) {
            item.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<ResponseInterestPaymentTimeDeposito> {
        override fun createFromParcel(source: Parcel): ResponseInterestPaymentTimeDeposito {
            // The count must match the size written by writeToParcel, and each Interest must
            // consume exactly its own bytes; otherwise every later read shifts.
            val size = source.readInt()
            val list = ArrayList<Interest>(size)
            for (i in 0 until size) {
                list.add(Interest.CREATOR.createFromParcel(source))
            }
            return ResponseInterestPaymentTimeDeposito(list)
        }

        override fun newArray(size: Int): Array<ResponseInterestPaymentTimeDeposito?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseInterestPaymentTimeDeposito> = Creator()
    }
}
