/*
 * Wraps a list of transfer methods so it can be passed in a Parcel. Each TransferMethod keeps its
 * own field layout inside the list's count-prefixed sequence.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Transfer Method List
 */
data class TransferMethodList(
    val transferMethods: List<TransferMethod> = emptyList()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is written as its size followed by each item
        parcel.writeInt(transferMethods.size)
        for (transferMethod in transferMethods) {
            transferMethod.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TransferMethodList> {
        override fun createFromParcel(parcel: Parcel): TransferMethodList {
            // The count read here decides how many TransferMethod records follow. With 0 the loop
            // does nothing, and an empty list is returned.
            val size = parcel.readInt()
            val transferMethods = ArrayList<TransferMethod>(size)
            repeat(size) {
                transferMethods.add(TransferMethod.CREATOR.createFromParcel(parcel))
            }
            return TransferMethodList(transferMethods = transferMethods)
        }

        override fun newArray(size: Int): Array<TransferMethodList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferMethodList> = Creator()
    }
}
