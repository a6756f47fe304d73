/*
 * Converts an amount and its currency code between BalanceEntity and this remote form, copying
 * both fields directly in each direction, and compares balances on both fields.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BalanceEntity
import java.math.BigDecimal

/**
 * Remote model object for balance
 */
data class RemoteBalance(
    val amount: BigDecimal?     = null,
    val currencyCode: String?   = null
) {

    companion object {

        /**
         * A null entity maps to a balance with a null amount and a null currency code.
         */
        fun fromEntity(ent: BalanceEntity?): RemoteBalance {
            return RemoteBalance(
                ent?.amount,
                ent?.currencyCode
            )
        }
    }

    // -------------------------------------------------------------------
    //  ENTITY MAPPING
    // -------------------------------------------------------------------
    fun toEntity(): BalanceEntity {
        return BalanceEntity(
            amount = this.amount,
            currencyCode = this.currencyCode
        )
    }

    // -------------------------------------------------------------------
    //  OVERRIDE FUNCTIONS OBJECT
    // -------------------------------------------------------------------
    override fun toString(): String {
        return "RemoteBalance(amount=$amount, currencyCode=$currencyCode)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteBalance) return false

        // BigDecimal equality includes scale, so 10.0 and 10.00 in the same currency are unequal
        // balances.
        if (amount != other.amount) return false
        if (currencyCode != other.currencyCode) return false

        return true
    }

    override fun hashCode(): Int {
        // With amount null and currencyCode "X", this gives 31 * 0 + 88 = 88, because the hashCode
        // of "X" is its single char code, 88.
        var result = amount?.hashCode() ?: 0
        result = 31 * result + (currencyCode?.hashCode() ?: 0)
        return result
    }
}
