/*
 * Wraps a list of installments so the whole list can pass through a Parcel. The writer puts out a
 * count and then each installment's own fields. CREATOR reads the count, then rebuilds that many
 * installments one at a time into a new list.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter
import java.util.ArrayList

data class TransactionInstallmentList(
    val installments: List<TransactionInstallment> = emptyList()
): Parcelable {
    override fun describeContents(): Int = 0
    /**
     * createFromParcel reads an Int count before any element, so the count must come first in the
     * Parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelListWriter.writeSizeAndIterate(installments, parcel)
            .forEach {
                it.writeToParcel(parcel, flags)
            }
    }

    companion object CREATOR : Parcelable.Creator<TransactionInstallmentList> {
        override fun createFromParcel(parcel: Parcel): TransactionInstallmentList {
            val size = parcel.readInt()
            // The list is presized to the count that was read, and a negative count makes
            // ArrayList throw.
            val tempList: MutableList<TransactionInstallment> = ArrayList(size)
            var index = 0
            // Each call reads one installment into tempList and returns the advanced index
            while (index != size) {
                index = ParcelListReader.addFromParcel(
                    TransactionInstallment,
                    parcel,
                    tempList,
                    index, 1
                )
            }

            return TransactionInstallmentList(tempList)
        }

        override fun newArray(size: Int): Array<TransactionInstallmentList?> = arrayOfNulls(size)
    }
}
