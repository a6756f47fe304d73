/*
 * Carries a debit card primary account spec between the domain model and a nullable entity form.
 * fromModel copies the plain fields and wraps both accounts in BankAccountEntity, and toModel
 * turns missing values back into defaults.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.DebitCardPrimaryAccountSpec
import mapper.EntityMapper

data class DebitCardPrimaryAccountSpecEntity(
    val currentAccount: BankAccountEntity? = null,
    val newAccount: BankAccountEntity? = null,
    val currencies: List<String>? = null,
    val pan: String? = null,
    val onlineSessionId: String? = null,
    val otp: String? = null
) : EntityMapper<DebitCardPrimaryAccountSpec> {

    companion object {

        fun fromModel(model: DebitCardPrimaryAccountSpec) = DebitCardPrimaryAccountSpecEntity(
            currentAccount = BankAccountEntity.fromModel(model.currentAccount),
            newAccount = BankAccountEntity.fromModel(model.newAccount),
            currencies = model.currencies,
            pan = model.pan,
            onlineSessionId = model.onlineSessionId,
            otp = model.otp
        )
    }

    /**
     * Every null field gets a default instead of failing. A missing account becomes BankAccount(),
     * missing currencies an empty list, and a missing pan, session id or otp an empty string.
     */
    override fun toModel() = DebitCardPrimaryAccountSpec(
        currentAccount = currentAccount?.toModel() ?: BankAccount(),
        newAccount = newAccount?.toModel() ?: BankAccount(),
        currencies = currencies ?: emptyList(),
        pan = pan.orEmpty(),
        onlineSessionId = onlineSessionId.orEmpty(),
        otp = otp.orEmpty()
    )
}
