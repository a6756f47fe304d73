/*
 * Holds the amount, bank, account number and transfer category for a recipient inquiry, and moves
 * them through an Android Parcel. writeToParcel writes the fields in a fixed order, and Creator
 * reads them back in that same order, so the two methods must always change together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal
import decimals.DecimalDefaults


data class TransferRecipientInquiry(
        val amount: BigDecimal = DecimalDefaults.defaultValue(),
        val bank: Bank = Bank(),
        val accountNumber: String = "",
        val transferCategory: String = ""
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TransferRecipientInquiry> = Creator()
    }

    class Creator : Parcelable.Creator<TransferRecipientInquiry> {
        override fun createFromParcel(parcel: Parcel): TransferRecipientInquiry {
            // The four reads match writeToParcel's order. The string non-null assertions rely on
            // the properties being non-nullable, so a null string is never written.
            return TransferRecipientInquiry(
                    parcel.readSerializable() as BigDecimal,
                    Bank.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TransferRecipientInquiry?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(amount)
        // Bank is written inline, not with writeParcelable, so Bank.CREATOR has to read exactly
        // these bytes before the account number is read.
        bank.writeToParcel(parcel, flags)
        parcel.writeString(accountNumber)
        parcel.writeString(transferCategory)
    }
}
