/*
 * Pairs a source account with a transfer spec and parcels them as two nested blocks, account
 * first.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TransactionLimitSpec(
    val sourceAccount: BankAccount = BankAccount(),
    val transferSpec: TransferSpec = TransferSpec()
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * No count or marker separates the two blocks, so createFromParcel must read them in exactly
     * this order.
     */
    override fun writeToParcel(parcel: Parcel, p: Int) {
        sourceAccount.writeToParcel(parcel, p)
        transferSpec.writeToParcel(parcel, p)
    }

    companion object CREATOR : Parcelable.Creator<TransactionLimitSpec> {
        override fun createFromParcel(parcel: Parcel): TransactionLimitSpec = TransactionLimitSpec(
            BankAccount.CREATOR.createFromParcel(parcel),
            TransferSpec.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<TransactionLimitSpec?> = arrayOfNulls(size)
    }
}
