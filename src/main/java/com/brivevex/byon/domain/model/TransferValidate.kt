/*
 * Carries the source account, the transfer targets, an OTP and a warning code for transfer
 * validation, and moves them through a Parcel. The target list is written as a count followed by
 * each target's fields inline. Creator uses that count to know how many targets to read before it
 * reads the two trailing strings.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TransferValidate(
        val sourceAccount: BankAccount = BankAccount(),
        val transferTarget: List<TransferTarget> = emptyList(),
        val otp: String = "",
        val warningCode: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferValidate> = Creator()
    }

    class Creator : Parcelable.Creator<TransferValidate> {
        override fun createFromParcel(parcel: Parcel): TransferValidate {
            val sourceAccount = BankAccount.CREATOR.createFromParcel(parcel)
            // Targets are stored as a count followed by each parcelled item
            val size = parcel.readInt()
            // The list is sized from the stored count. With a count of 0 the loop body never runs
            // and the list comes back empty.
            val transferTarget = ArrayList<TransferTarget>(size)
            var index = 0
            while (index != size) {
                transferTarget.add(TransferTarget.CREATOR.createFromParcel(parcel))
                index++
            }
            // These strings come after all the targets, so any change to TransferTarget's parcel
            // layout would shift where these reads start.
            val otp = parcel.readString()!!
            val warningCode = parcel.readString()!!

            return TransferValidate(
                    sourceAccount,
                    transferTarget,
                    otp,
                    warningCode
            )
        }

        override fun newArray(size: Int): Array<TransferValidate?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        sourceAccount.writeToParcel(parcel, flags)
        // Each target writes its fields inline with no per-item marker, so this count is the only
        // thing that tells Creator where the target list ends.
        parcel.writeInt(transferTarget.size)
        for (target in transferTarget) {
            target.writeToParcel(parcel, flags)
        }
        parcel.writeString(otp)
        parcel.writeString(warningCode)
    }
}
