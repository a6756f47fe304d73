/*
 * Describes a withdrawal (IDs, OTPs, phone numbers, ISO and display dates, amount option, PIN,
 * status and source account) and flattens it into a Parcel so Android can pass it between
 * components. writeToParcel writes sixteen values in declaration order, and createFromParcel reads
 * them back in that same order. The two nested objects are embedded through their own writer and
 * CREATOR. Adding, removing or reordering a field therefore means changing both methods together.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class WithdrawalSpec(
    val transactionId: String = "",
    val transactionOtp: String = "",
    val tokenCard: String = "",
    val beneficiaryMobilePhone: String = "",
    val transactionDateInIso: String = "",
    val transactionDate: String = "",
    val expireDateInIso: String = "",
    val expireDate: String = "",
    val withdrawalOtp: String = "",
    val amountOption: Option = Option(),
    val withdrawalType: String = "",
    val remitterMobilePhone: String = "",
    val pin: String = "",
    val onlineSessionId: String = "",
    val status: String = "",
    val sourceOfFund: BankAccount = BankAccount(),
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        parcel.writeString(transactionOtp)
        parcel.writeString(tokenCard)
        parcel.writeString(beneficiaryMobilePhone)
        parcel.writeString(transactionDateInIso)
        parcel.writeString(transactionDate)
        parcel.writeString(expireDateInIso)
        parcel.writeString(expireDate)
        parcel.writeString(withdrawalOtp)
        // Nested parcelables are written inline, without a class-name header
        amountOption.writeToParcel(parcel, flags)
        parcel.writeString(withdrawalType)
        parcel.writeString(remitterMobilePhone)
        parcel.writeString(pin)
        parcel.writeString(onlineSessionId)
        parcel.writeString(status)
        // If Option's own write and read do not consume the same values, every field after it is
        // read from the wrong position, including this account.
        sourceOfFund.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WithdrawalSpec> {
        override fun createFromParcel(parcel: Parcel): WithdrawalSpec {
            // Each readString()!! throws NullPointerException on a null slot. Writing never stores
            // null, because every string property is non-null.
            return WithdrawalSpec(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Option.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                BankAccount.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<WithdrawalSpec?> {
            return arrayOfNulls(size)
        }
    }
}
