/*
 * Carries one currency balance in a form Android can pass through a Parcel, and converts it both
 * ways with the domain AccountBalance and one way into ResponseAccountBalance. The balance is kept
 * as a Double and becomes a BigDecimal only on the way out, so fromModel followed by toModel turns
 * BigDecimal 0.10 into 0.1. Writing and reading the Parcel must keep the same field order.
 */
package com.brivevex.byon.core.model.remote.dashboard

import android.os.Parcel
import android.os.Parcelable
import com.brivevex.byon.core.model.remote.sof.ResponseAccountBalance
import com.brivevex.byon.domain.model.AccountBalance
import com.brivevex.byon.domain.model.Currency
import java.math.BigDecimal

data class AccountBalanceByCIF(
    val accountCcy: String = "",
    val accountCcyNameID: String? = "",
    val accountCcyNameEN: String? = "",
    val balance: Double = 0.0,
    val isAvailable: Boolean = true
) : Parcelable {
    /**
     * Null names become empty strings. BigDecimal.valueOf goes through Double.toString, so a
     * balance of 0.1 stays 0.1.
     */
    fun toModel(): AccountBalance = AccountBalance(
        currency = Currency(
            code = accountCcy,
            nameId = accountCcyNameID ?: "",
            nameEn = accountCcyNameEN ?: ""
        ),
        balance = BigDecimal.valueOf(balance),
        isAvailable = isAvailable
    )

    fun convertToAccountBalance(): ResponseAccountBalance {
        // valueOf goes through Double.toString, so 0.1 stays 0.1 here, as in toModel.
        val balance = BigDecimal.valueOf(balance)
        return ResponseAccountBalance(
            accountCcy = accountCcy,
            balance = balance,
            isAvailable = isAvailable,
            accountCcyNameID = accountCcyNameID ?: "",
            accountCcyNameEN = accountCcyNameEN ?: ""
        )
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the five values in constructor order, and createFromParcel reads them back in that
     * order. The boolean is stored as an int, 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountCcy)
        out.writeString(accountCcyNameID)
        out.writeString(accountCcyNameEN)
        out.writeDouble(balance)
        out.writeInt(if (isAvailable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountBalanceByCIF> = object : Parcelable.Creator<AccountBalanceByCIF> {
            // The first string was written from the non-null accountCcy, which is why it is read
            // with !!. Any nonzero int reads back as true.
            override fun createFromParcel(source: Parcel): AccountBalanceByCIF = AccountBalanceByCIF(
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readDouble(),
                source.readInt() != 0
            )

            override fun newArray(size: Int): Array<AccountBalanceByCIF?> = arrayOfNulls(size)
        }

        fun fromModel(model: AccountBalance): AccountBalanceByCIF = AccountBalanceByCIF(
            accountCcy = model.currency.code,
            accountCcyNameID = model.currency.nameId,
            accountCcyNameEN = model.currency.nameEn,
            balance = model.balance.toDouble(),
            isAvailable = model.isAvailable
        )
    }
}
