/*
 * Parcelable account balance that maps to the domain AccountBalance, grouping the currency code
 * and its two names into one Currency.
 */
package com.brivevex.byon.core.model.remote.transfer.quick_transfer

import android.os.Parcelable
import com.brivevex.byon.domain.model.Currency
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountBalance(
    val accountCcy: String,
    val balance: BigDecimal,
    val holdBalance: Double,
    val isAvailable: Boolean,
    val accountCcyNameID: String,
    val accountCcyNameEN: String
) : Parcelable {

    /**
     * Arguments are positional, so hold comes before balance. holdBalance goes through toString,
     * so 0.1 becomes BigDecimal 0.1 rather than its long binary expansion.
     */
    fun toModel(): com.brivevex.byon.domain.model.AccountBalance = com.brivevex.byon.domain.model.AccountBalance(
        Currency(accountCcy, accountCcyNameID, accountCcyNameEN),
        BigDecimal(holdBalance.toString()),
        balance,
        isAvailable
    )
}
