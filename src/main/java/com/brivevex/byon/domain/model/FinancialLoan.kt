/*
 * Wraps a list of loans and parcels it by hand. The list is written as a count followed by each
 * loan's own parcel form, and the nested Creator reads them back in that order, getting the loan
 * creator from kotlinx.parcelize.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class FinancialLoan(
    val loans: List<Loan> = emptyList()
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many loans to read back.
        parcel.writeInt(loans.size)
        for (loan in loans) {
            loan.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<FinancialLoan> {

        override fun createFromParcel(parcel: Parcel): FinancialLoan {
            val size = parcel.readInt()
            val loans = ArrayList<Loan>(size)
            repeat(size) {
                loans.add(parcelableCreator<Loan>().createFromParcel(parcel))
            }
            return FinancialLoan(loans)
        }

        override fun newArray(size: Int): Array<FinancialLoan?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FinancialLoan> = Creator()
    }
}
