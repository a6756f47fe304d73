/*
 * Groups the beneficiary account, the beneficiary and sender profiles and the transfer spec, and
 * exposes display values for the beneficiary. Some of these values fall back to another field when
 * the first one is empty. The parcel stores the four parts inline in constructor order. Both
 * profiles use the same creator and are told apart only by their position, so writeToParcel and
 * Creator must keep the beneficiary-then-sender order.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TransferTarget
constructor(
        val beneficiaryAccount: BankAccount = BankAccount(),
        val beneficiaryProfile: TransactionActorProfile = TransactionActorProfile(),
        val senderProfile: TransactionActorProfile = TransactionActorProfile(),
        val transferSpec: TransferSpec = TransferSpec()
) : TargetModel {

    // An empty productName falls back to bankName. For example, a productName of "" with a
    // bankName of "X" gives "X". If both are empty, the result is "".
    val beneficiaryDescription: String
        get() {
            val description = beneficiaryAccount.productName

            return if(description.isEmpty()) {
                beneficiaryAccount.bankName
            } else {
                description
            }
        }

    val beneficiaryNumber: String
        get() = beneficiaryAccount.accountNo

    val beneficiaryProxy: String
        get() = beneficiaryAccount.proxy

    // A non-empty profile name wins. Otherwise the account's own accountName is used, which may
    // also be empty.
    val beneficiaryName: String
        get() {
            val firstAndLastName = beneficiaryProfile.name

            return if(firstAndLastName.isEmpty()) {
                beneficiaryAccount.accountName
            } else {
                firstAndLastName
            }
        }

    val beneficiaryCurrency: String
        get() = beneficiaryAccount.getCurrency()

    fun isEmptyCurrencyExchange(): Boolean {
        return transferSpec.currencyExchange.isEmpty()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferTarget> = Creator()
    }

    class Creator : Parcelable.Creator<TransferTarget> {
        override fun createFromParcel(parcel: Parcel): TransferTarget {
            // Because both profiles are read with TransactionActorProfile.CREATOR, swapping these
            // two reads would silently swap the beneficiary and the sender.
            return TransferTarget(
                    BankAccount.CREATOR.createFromParcel(parcel),
                    TransactionActorProfile.CREATOR.createFromParcel(parcel),
                    TransactionActorProfile.CREATOR.createFromParcel(parcel),
                    TransferSpec.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TransferTarget?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        beneficiaryAccount.writeToParcel(parcel, flags)
        beneficiaryProfile.writeToParcel(parcel, flags)
        senderProfile.writeToParcel(parcel, flags)
        transferSpec.writeToParcel(parcel, flags)
    }
}
