/*
 * Holds one installment plan for a card transaction, with its money values as BigDecimal, so it
 * can be passed through an Android Parcel. writeToParcel writes the ten fields in declaration
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Any field that is added or moved must change both places.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class TransactionInstallment(
    val cardNumber: String = String(),
    val transactionAuthNo: String = String(),
    val programName: String = String(),
    val tenor: Int = 0,
    val interest: BigDecimal = DecimalDefaults.defaultValue(),
    val interestAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val adminFee: BigDecimal = DecimalDefaults.defaultValue(),
    val adminFeeCode: String = String(),
    val installmentBalance: BigDecimal = DecimalDefaults.defaultValue(),
    val isSelected: Boolean = false
): Parcelable {
    /**
     * Reads the fields by position, so a Parcel not written by writeToParcel yields wrong values
     * or throws: !! fails on a null string, and the cast fails if the next item is not a
     * BigDecimal.
     */
    constructor(parcel: Parcel): this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readInt() != 0
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNumber)
        parcel.writeString(transactionAuthNo)
        parcel.writeString(programName)
        parcel.writeInt(tenor)
        parcel.writeSerializable(interest)
        parcel.writeSerializable(interestAmount)
        parcel.writeSerializable(adminFee)
        parcel.writeString(adminFeeCode)
        parcel.writeSerializable(installmentBalance)
        // The Boolean is sent as an Int, 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TransactionInstallment> {
        override fun createFromParcel(parcel: Parcel): TransactionInstallment = TransactionInstallment(parcel)
        override fun newArray(size: Int): Array<TransactionInstallment?> = arrayOfNulls(size)
    }
}
