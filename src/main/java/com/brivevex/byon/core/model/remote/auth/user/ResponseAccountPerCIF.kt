/*
 * Holds one bank account record from a per-CIF account response, made of nine nullable strings,
 * and converts it to the domain BankAccount. toModel replaces every null with an empty string, so
 * it passes no nulls to BankAccount, and it maps accountCcy onto accountCurrency. The parcel form
 * is the nine strings in declaration order, and writeToParcel and the private Parcel constructor
 * called through CREATOR must list them identically.
 */
package com.brivevex.byon.core.model.remote.auth.user

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.domain.model.BankAccount

data class ResponseAccountPerCIF(
    val accountCcy: String? = "",
    val accountNo: String? = "",
    val accountType: String? = "",
    val branchCode: String? = "",
    val cif: String? = "",
    val createdBy: String? = "",
    val mcBit: String? = "",
    val productCode: String? = "",
    val userCode: String? = ""
) : Parcelable {
    /**
     * Parcel strings carry no field names, so reading depends only on position. Swapping two reads
     * would silently put, for instance, the branchCode value into accountType.
     */
    private constructor(source: Parcel) : this(
            accountCcy = source.readString(),
            accountNo = source.readString(),
            accountType = source.readString(),
            branchCode = source.readString(),
            cif = source.readString(),
            createdBy = source.readString(),
            mcBit = source.readString(),
            productCode = source.readString(),
            userCode = source.readString(),
    )

    /**
     * Example: a record with accountNo null and cif "123" gives a BankAccount whose accountNo is
     * empty and whose cif is "123".
     */
    fun toModel(): BankAccount {
        return BankAccount(
            accountCurrency = accountCcy ?: "",
            accountNo = accountNo ?: "",
            accountType = accountType ?: "",
            branchCode = branchCode ?: "",
            cif = cif ?: "",
            createdBy = createdBy ?: "",
            mcBit = mcBit ?: "",
            productCode = productCode ?: "",
            userCode = userCode ?: ""
        )
    }

    override fun describeContents() = 0

    /**
     * Fields are written as they are, nulls included. readString returns null for a written null,
     * so nullable values survive a round trip unchanged.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(accountCcy)
            writeString(accountNo)
            writeString(accountType)
            writeString(branchCode)
            writeString(cif)
            writeString(createdBy)
            writeString(mcBit)
            writeString(productCode)
            writeString(userCode)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<com.brivevex.byon.core.model.remote.auth.user.ResponseAccountPerCIF> = object :
            Parcelable.Creator<com.brivevex.byon.core.model.remote.auth.user.ResponseAccountPerCIF> {
            override fun createFromParcel(source: Parcel): com.brivevex.byon.core.model.remote.auth.user.ResponseAccountPerCIF = com.brivevex.byon.core.model.remote.auth.user.ResponseAccountPerCIF(source)
            override fun newArray(size: Int): Array<com.brivevex.byon.core.model.remote.auth.user.ResponseAccountPerCIF?> = arrayOfNulls(size)
        }
    }
}
