/*
 * Describes one transaction to be split into installments, with its account, authentication code,
 * ISO date text, description, amount, currency and TransactionInstallment, and moves it through
 * Parcels. The nested TransactionInstallment is written inline between amount and currencyCode,
 * and createFromParcel reads it through its CREATOR at that same spot, so the field order on both
 * sides must match.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal
import decimals.DecimalDefaults


data class InstallmentSpec(
    val accountNumber: String = "",
    val authenticationCode: String = "",
    val transactionDateInIso: String = "",
    val description: String = "",
    val amount: BigDecimal = DecimalDefaults.defaultValue(),
    val transactionInstallment: TransactionInstallment = TransactionInstallment(),
    val currencyCode: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountNumber)
        parcel.writeString(authenticationCode)
        parcel.writeString(transactionDateInIso)
        parcel.writeString(description)
        parcel.writeSerializable(amount)
        // This writes the nested fields directly, not through writeParcelable, so no class name or
        // null marker comes before them. The reader must therefore call
        // TransactionInstallment.CREATOR directly.
        transactionInstallment.writeToParcel(parcel, flags)
        parcel.writeString(currencyCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstallmentSpec> {
        override fun createFromParcel(parcel: Parcel): InstallmentSpec {
            // Each readString is forced non-null with !!, so a null string in the parcel throws
            // here.
            return InstallmentSpec(
                accountNumber = parcel.readString()!!,
                authenticationCode = parcel.readString()!!,
                transactionDateInIso = parcel.readString()!!,
                description = parcel.readString()!!,
                amount = parcel.readSerializable() as BigDecimal,
                transactionInstallment = TransactionInstallment.CREATOR.createFromParcel(parcel),
                currencyCode = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InstallmentSpec?> {
            return arrayOfNulls(size)
        }
    }
}
