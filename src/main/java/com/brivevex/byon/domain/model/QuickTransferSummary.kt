/*
 * Groups a source account, a beneficiary account and a transfer spec, and parcels them by writing
 * each part in turn through its own Parcelable code.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class QuickTransferSummary(
    val sourceAccount: BankAccount = BankAccount(),
    val beneAccount: BankAccount = BankAccount(),
    val spec: TransferSpec = TransferSpec(),
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Both accounts share one format, so the read order below must match this source, beneficiary,
     * spec sequence, or the two accounts would silently swap.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        sourceAccount.writeToParcel(dest, flags)
        beneAccount.writeToParcel(dest, flags)
        spec.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<QuickTransferSummary> {
        /**
         * Named arguments are evaluated in the order written, so each createFromParcel consumes
         * its part sequentially.
         */
        override fun createFromParcel(parcel: Parcel): QuickTransferSummary = QuickTransferSummary(
            sourceAccount = BankAccount.CREATOR.createFromParcel(parcel),
            beneAccount = BankAccount.CREATOR.createFromParcel(parcel),
            spec = TransferSpec.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<QuickTransferSummary?> = arrayOfNulls(size)
    }
}
