/*
 * Pairs a FeeConstraint with a list of eligible BankAccounts and flattens both into one Parcel. It
 * writes the constraint's own data, then the list length, then each account through its own
 * writeToParcel. The Parcel constructor reads these back in the same order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class StampDutyRule(
    val feeConstraint: FeeConstraint = FeeConstraint(),
    val eligibleAccounts: List<BankAccount> = emptyList()
): Parcelable {
    constructor(parcel: Parcel) : this(
        FeeConstraint.CREATOR.createFromParcel(parcel),
        // the list is stored as its size followed by each account
        parcel.readInt().let { size ->
            ArrayList<BankAccount>(size).apply {
                // For example, a list of two accounts is written as 2 followed by two account
                // records, so repeat(2) reads exactly those two back.
                repeat(size) { add(BankAccount.CREATOR.createFromParcel(parcel)) }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        feeConstraint.writeToParcel(parcel, flags)
        parcel.writeInt(eligibleAccounts.size)
        eligibleAccounts.forEach { element ->
            element.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StampDutyRule> {
        override fun createFromParcel(parcel: Parcel): StampDutyRule {
            return StampDutyRule(parcel)
        }

        override fun newArray(size: Int): Array<StampDutyRule?> {
            return arrayOfNulls(size)
        }
    }

}
