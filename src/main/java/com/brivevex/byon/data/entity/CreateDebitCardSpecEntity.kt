/*
 * Converts a debit-card creation request between a data-layer entity whose fields are all nullable
 * and the domain CreateDebitCardSpec. toModel fills every gap with a default: an empty string, an
 * empty list, or a default-constructed domain object. fromModel hands each nested part to the
 * matching entity's own fromModel. A round trip therefore does not restore nulls: a missing entity
 * turns into a default model, and that default is converted back rather than dropped.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.Addresses
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.BankLocation
import com.brivevex.byon.domain.model.CreateDebitCardSpec
import com.brivevex.byon.domain.model.Reason
import com.brivevex.byon.domain.model.Tnc
import mapper.EntityMapper

/**
 * Every field defaults to null, so an instance can be built with only the fields a given step
 * supplies.
 */
data class CreateDebitCardSpecEntity(
    val account: BankAccountEntity? = null,
    val address: AddressEntity? = null,
    val addresses: AddressesEntity? = null,
    val branch: BankLocationEntity? = null,
    val tnc: TncEntity? = null,
    val onlineSessionId: String? = null,
    val otp: String? = null,
    val bankCard: BankCardEntity? = null,
    val reasons: List<ReasonEntity>? = null,
    val reason: ReasonEntity? = null,
    val currencies: List<String>? = null,
    val accountProductId: String? = null,
    val cardActivationTypes: List<CardActivationTypeSpecEntity>? = null,
) : EntityMapper<CreateDebitCardSpec> {
    /**
     * Each nested entity converts itself through its own toModel. Only a null triggers a fallback,
     * so the model never receives null values.
     */
    override fun toModel(): CreateDebitCardSpec {
        return CreateDebitCardSpec(
            account = account?.toModel() ?: BankAccount(),
            address = address?.toModel() ?: Address(),
            addresses = addresses?.toModel() ?: Addresses(),
            branch = branch?.toModel() ?: BankLocation(),
            tnc = tnc?.toModel() ?: Tnc(),
            onlineSessionId = onlineSessionId.orEmpty(),
            otp = otp.orEmpty(),
            bankCard = bankCard?.toModel() ?: BankCard(),
            reasons = reasons?.map {
                it.toModel()
            } ?: emptyList(),
            reason = reason?.toModel() ?: Reason(),
            currencies = currencies.orEmpty(),
            accountProductId = accountProductId.orEmpty(),
            cardActivationTypes = cardActivationTypes?.map {
                it.toModel()
            } ?: emptyList()
        )
    }

    companion object {
        /**
         * Strings and the currencies list are copied by reference. An empty model list maps to an
         * empty entity list, not to null.
         */
        fun fromModel(model: CreateDebitCardSpec): CreateDebitCardSpecEntity {
            return CreateDebitCardSpecEntity(
                account = BankAccountEntity.fromModel(model.account),
                address = AddressEntity.fromModel(model.address),
                addresses = AddressesEntity.fromModel(model.addresses),
                branch = BankLocationEntity.fromModel(model.branch),
                tnc = TncEntity.fromModel(model.tnc),
                onlineSessionId = model.onlineSessionId,
                otp = model.otp,
                bankCard = BankCardEntity.fromModel(model.bankCard),
                reasons = model.reasons.map {
                    ReasonEntity.fromModel(it)
                },
                reason = ReasonEntity.fromModel(model.reason),
                currencies = model.currencies,
                accountProductId = model.accountProductId,
                cardActivationTypes = model.cardActivationTypes.map {
                    CardActivationTypeSpecEntity.fromModel(it)
                }
            )
        }
    }
}
