/*
 * Turns a payment cart (source account, target list, and two strings) into a Parcel and back.
 * createFromParcel reads the fields in the exact order writeToParcel writes them, and nested
 * values go through their own writeToParcel and CREATOR.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentCart(
    val sourceAccount: BankAccount = BankAccount(),
    val targets: List<PaymentTarget> = emptyList(),
    val tncCode: String = "",
    val otp: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        sourceAccount.writeToParcel(parcel, flags)
        // The targets are written as a count followed by each item, so an empty list writes only
        // 0.
        parcel.writeInt(targets.size)
        for (target in targets) {
            target.writeToParcel(parcel, flags)
        }
        parcel.writeString(tncCode)
        parcel.writeString(otp)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PaymentCart> {
        override fun createFromParcel(parcel: Parcel): PaymentCart {
            // Reads mirror the write order: account, count, targets, tncCode, otp. Swapping either
            // side misaligns every later field.
            val sourceAccount = BankAccount.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            val targets = ArrayList<PaymentTarget>(size)
            for (index in 0 until size) {
                targets.add(PaymentTarget.CREATOR.createFromParcel(parcel))
            }
            return PaymentCart(
                sourceAccount = sourceAccount,
                targets = targets,
                tncCode = parcel.readString()!!,
                otp = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PaymentCart?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentCart> = Creator()
    }
}
