/*
 * Carries a fee constraint and a bank account through an Android Parcel, delegating each to its
 * own parceling code, fee constraint first and account second.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class StampDutyTransaction(
    val feeConstraint: FeeConstraint = FeeConstraint(),
    val account: BankAccount = BankAccount()
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        feeConstraint.writeToParcel(out, flags)
        account.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<StampDutyTransaction> {
        /**
         * Reads in the same order writeToParcel wrote; swapping either side would misread the
         * parcel.
         */
        override fun createFromParcel(parcel: Parcel) = StampDutyTransaction(
            FeeConstraint.CREATOR.createFromParcel(parcel),
            BankAccount.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<StampDutyTransaction>(size)
    }
}
