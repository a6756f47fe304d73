/*
 * Maps a withdrawal request between this all-nullable record and the domain WithdrawalSpec, in
 * both directions. toModel turns every missing string into an empty one and builds a default
 * Option or BankAccount for a missing nested object. fromModel copies each field back and hands
 * the two nested objects to OptionEntity.fromModel and BankAccountEntity.fromModel. A null field
 * does not survive a round trip, because it comes back as an empty string or a default object.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.WithdrawalSpec
import mapper.EntityMapper

/**
 * Every field defaults to null except amountOption and sourceOfFund, which default to empty nested
 * entities, so those two are null only when null is passed in explicitly.
 */
data class WithdrawalSpecEntity(
    val transactionId: String? = null,
    val transactionOtp: String? = null,
    val tokenCard: String? = null,
    val beneficiaryMobilePhone: String? = null,
    val transactionDateInIso: String? = null,
    val transactionDate: String? = null,
    val expireDateInIso: String? = null,
    val expireDate: String? = null,
    val withdrawalOtp: String? = null,
    val amountOption: OptionEntity? = OptionEntity(),
    val withdrawalType: String? = null,
    val remitterMobilePhone: String? = null,
    val pin: String? = null,
    val onlineSessionId: String? = null,
    val status: String? = null,
    val sourceOfFund: BankAccountEntity? = BankAccountEntity()
) : EntityMapper<WithdrawalSpec> {

    /**
     * A null transactionId, for example, becomes "", so the domain object never holds a null.
     */
    override fun toModel(): WithdrawalSpec {
        return WithdrawalSpec(
            transactionId = transactionId.orEmpty(),
            transactionOtp = transactionOtp.orEmpty(),
            tokenCard = tokenCard.orEmpty(),
            beneficiaryMobilePhone = beneficiaryMobilePhone.orEmpty(),
            transactionDateInIso = transactionDateInIso.orEmpty(),
            transactionDate = transactionDate.orEmpty(),
            expireDateInIso = expireDateInIso.orEmpty(),
            expireDate = expireDate.orEmpty(),
            withdrawalOtp = withdrawalOtp.orEmpty(),
            amountOption = amountOption?.toModel() ?: Option(),
            withdrawalType = withdrawalType.orEmpty(),
            remitterMobilePhone = remitterMobilePhone.orEmpty(),
            pin = pin.orEmpty(),
            onlineSessionId = onlineSessionId.orEmpty(),
            status = status.orEmpty(),
            sourceOfFund = sourceOfFund?.toModel() ?: BankAccount()
        )
    }

    /**
     * fromModel sets every field, including pin and both OTPs, so the built entity is never left
     * with a constructor default.
     */
    companion object {
        fun fromModel(model: WithdrawalSpec) = WithdrawalSpecEntity(
            transactionId = model.transactionId,
            transactionOtp = model.transactionOtp,
            tokenCard = model.tokenCard,
            beneficiaryMobilePhone = model.beneficiaryMobilePhone,
            transactionDateInIso = model.transactionDateInIso,
            transactionDate = model.transactionDate,
            expireDateInIso = model.expireDateInIso,
            expireDate = model.expireDate,
            withdrawalOtp = model.withdrawalOtp,
            amountOption = OptionEntity.fromModel(model.amountOption),
            withdrawalType = model.withdrawalType,
            remitterMobilePhone = model.remitterMobilePhone,
            pin = model.pin,
            onlineSessionId = model.onlineSessionId,
            status = model.status,
            sourceOfFund = BankAccountEntity.fromModel(model.sourceOfFund)
        )
    }
}
