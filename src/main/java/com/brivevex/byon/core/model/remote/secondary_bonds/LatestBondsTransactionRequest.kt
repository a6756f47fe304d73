/*
 * Carries an account number, currency and paging values for a latest-bonds-transaction request,
 * and lets Android pass it through a Parcel. writeToParcel and Creator must keep the same field
 * order.
 */
package com.brivevex.byon.core.model.remote.secondary_bonds

import android.os.Parcel
import android.os.Parcelable

data class LatestBondsTransactionRequest (
    val accountNo: String,
    val accountCcy: String,
    val page: Int,
    val countPerPage: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(accountNo)
        writeString(accountCcy)
        writeInt(page)
        writeInt(countPerPage)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<LatestBondsTransactionRequest> {
        /**
         * Reads the fields back in the order writeToParcel wrote them. The !! makes a null string
         * throw rather than build an object with a null account number or currency.
         */
        override fun createFromParcel(parcel: Parcel): LatestBondsTransactionRequest =
            LatestBondsTransactionRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )

        override fun newArray(size: Int): Array<LatestBondsTransactionRequest?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LatestBondsTransactionRequest> = Creator()
    }
}
