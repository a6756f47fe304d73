/*
 * Moves an account balance between its remote form and AccountBalanceEntity. The three currency
 * fields sit flat here but inside a nested CurrencyEntity on the entity side: fromEntity flattens
 * them and toEntity nests them again. Every field is nullable and defaults to null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.AccountBalanceEntity
import com.brivevex.byon.data.entity.CurrencyEntity
import java.math.BigDecimal

data class RemoteAccountBalance(
    val accountCcy: String? = null,

    val accountCcyNameID: String? = null,

    val accountCcyNameEN: String? = null,

    val holdBalance: BigDecimal? = null,

    val balance: BigDecimal? = null,

    val isAvailable: Boolean? = null,

    val percentage: BigDecimal? = null,

    val textColor: String? = null
) {
    companion object {
        /**
         * A null entity or a null currency gives nulls in the matching fields rather than an
         * exception.
         */
        fun fromEntity(entity: AccountBalanceEntity?): RemoteAccountBalance {
            return RemoteAccountBalance(
                accountCcy = entity?.currency?.code,
                accountCcyNameID = entity?.currency?.nameId,
                accountCcyNameEN = entity?.currency?.nameEn,
                holdBalance = entity?.holdBalance,
                balance = entity?.balance,
                isAvailable = entity?.isAvailable,
                percentage = entity?.percentage,
                textColor = entity?.textColor
            )
        }
    }

    fun toEntity(): AccountBalanceEntity {
        // Always passes a new CurrencyEntity, so a balance read with no currency comes back with
        // one whose three fields are null.
        return AccountBalanceEntity(
            currency = CurrencyEntity(
                code = accountCcy,
                nameId = accountCcyNameID,
                nameEn = accountCcyNameEN
            ),
            holdBalance = holdBalance,
            balance = balance,
            isAvailable = isAvailable,
            percentage = percentage,
            textColor = textColor
        )
    }
}
