/*
 * Makes a source account plus a mutable list of payments Parcelable by hand. The account and each
 * item are written as raw contents with no class name. The reader rebuilds them through each
 * type's CREATOR in exactly the order they were written.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import kotlinx.parcelize.parcelableCreator

data class PaymentTransactionData(
    var sourceAccount: ResponseAccount = ResponseAccount(),
    var paymentDataList: MutableList<PaymentData> = mutableListOf()
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The account's contents go first with no type header, so the reader must take the account
        // before the size.
        sourceAccount.writeToParcel(out, flags)
        // list is written as its size followed by each item's own contents
        out.writeInt(paymentDataList.size)
        for (paymentData in paymentDataList) {
            paymentData.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymentTransactionData> {
        override fun createFromParcel(parcel: Parcel): PaymentTransactionData {
            // Reads the account with ResponseAccount's own creator, matching the raw writeToParcel
            // call on the write side.
            val account = parcelableCreator<ResponseAccount>().createFromParcel(parcel)
            val size = parcel.readInt()
            // The size read here sets how many items follow; for example, 3 means three
            // PaymentData blocks are read, and 0 gives an empty list.
            val list = ArrayList<PaymentData>(size)
            for (index in 0 until size) {
                list.add(parcelableCreator<PaymentData>().createFromParcel(parcel))
            }
            return PaymentTransactionData(account, list)
        }

        override fun newArray(size: Int): Array<PaymentTransactionData?> {
            return arrayOfNulls(size)
        }
    }
}
