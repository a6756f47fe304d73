/*
 * Writes a payment reminder (menu, category, reference number, amount and package code) into an
 * Android Parcel and reads it back. writeToParcel and Creator.createFromParcel go through the
 * fields in the same fixed order, so the two must change together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TransactionReminder(
    val menu: Menu = Menu(),
    val category: PaymentCategory = PaymentCategory(),
    val referenceNumber: String = "",
    val amount: Amount = Amount(),
    val selectedPackageCode: String = "",
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionReminder> = Creator()
    }

    class Creator : Parcelable.Creator<TransactionReminder> {
        override fun createFromParcel(parcel: Parcel): TransactionReminder {
            return TransactionReminder(
                menu = Menu.CREATOR.createFromParcel(parcel),
                category = PaymentCategory.CREATOR.createFromParcel(parcel),
                referenceNumber = parcel.readString()!!,
                amount = Amount.CREATOR.createFromParcel(parcel),
                selectedPackageCode = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<TransactionReminder?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * This order is the parcel layout. Reading back relies on it exactly, and swapping any two
     * steps would misalign every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        menu.writeToParcel(out, flags)
        category.writeToParcel(out, flags)
        out.writeString(referenceNumber)
        amount.writeToParcel(out, flags)
        out.writeString(selectedPackageCode)
    }
}
