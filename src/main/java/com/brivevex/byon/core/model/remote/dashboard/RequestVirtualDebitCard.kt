/*
 * Carries an account number, currency and paging values for a virtual debit card request, and
 * writes them to and reads them from a Parcel by hand in the same order.
 */
package com.brivevex.byon.core.model.remote.dashboard

import android.os.Parcel
import android.os.Parcelable

data class RequestVirtualDebitCard(
    val accountNo: String,
    val accountCcy: String,
    val page: Int,
    val countPerPage: Int
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RequestVirtualDebitCard> {
            override fun createFromParcel(source: Parcel): RequestVirtualDebitCard {
                // Reads the two strings, then the two ints, in the order writeToParcel writes
                // them; either string read as null throws through the non-null assertion.
                return RequestVirtualDebitCard(
                    accountNo = source.readString()!!,
                    accountCcy = source.readString()!!,
                    page = source.readInt(),
                    countPerPage = source.readInt()
                )
            }

            override fun newArray(size: Int): Array<RequestVirtualDebitCard?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountNo)
        dest.writeString(accountCcy)
        dest.writeInt(page)
        dest.writeInt(countPerPage)
    }

    override fun describeContents(): Int {
        return 0
    }
}
