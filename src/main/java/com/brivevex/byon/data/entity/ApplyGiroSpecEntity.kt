/*
 * Converts between ApplyGiroSpecEntity, whose fields may all be null, and the ApplyGiroSpec domain
 * model. toModel fills each missing value with a default, and fromModel copies every model field
 * back into the entity. Nested addresses, options and base currencies go through their own entity
 * mappers in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.ApplyGiroSpec
import com.brivevex.byon.domain.model.Option
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orFalse
import extensions.orZero

/**
 * Every property defaults to null, so an instance built from partial data leaves the absent fields
 * null and relies on toModel to supply defaults.
 */
data class ApplyGiroSpecEntity(
    val baseCurrencies: List<BaseCurrencyEntity>? = null,
    val name: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val address: AddressEntity? = null,
    val isNpwpExist: Boolean? = null,
    val minimumCurrency: Int? = null,
    val initialDeposit: BigDecimal? = null,
    val selectedCurrencyCode: String? = null,
    val referenceNumber: String? = null,
    val npwpNumber: String? = null,
    val currencyCodes: List<String>? = null,
    val sourceOfFund: OptionEntity? = null,
    val purpose: OptionEntity? = null,
    val atmProposal: OptionEntity? = null,
    val atmDelivery: OptionEntity? = null,
    val tncCode: String? = null
) : EntityMapper<ApplyGiroSpec> {
    /**
     * Text fields fall back to empty strings through orEmpty, and lists fall back to emptyList().
     * Address and the four option fields fall back to Address() and Option(). For example, an
     * entity with only name = "A" maps to a spec with name "A", empty lists for both currency
     * collections, empty strings for the other text fields, and default Address and Option
     * objects.
     */
    override fun toModel(): ApplyGiroSpec {
        return ApplyGiroSpec(
            baseCurrencies = baseCurrencies?.map { it.toModel() } ?: emptyList(),
            name = name.orEmpty(),
            email = email.orEmpty(),
            phoneNumber = phoneNumber.orEmpty(),
            address = address?.toModel() ?: Address(),
            isNpwpExist = isNpwpExist.orFalse(),
            minimumCurrency = minimumCurrency.orZero(),
            initialDeposit = initialDeposit.orZero(),
            selectedCurrencyCode = selectedCurrencyCode.orEmpty(),
            referenceNumber = referenceNumber.orEmpty(),
            npwpNumber = npwpNumber.orEmpty(),
            currencyCodes = currencyCodes ?: emptyList(),
            sourceOfFund = sourceOfFund?.toModel() ?: Option(),
            purpose = purpose?.toModel() ?: Option(),
            atmProposal = atmProposal?.toModel() ?: Option(),
            atmDelivery = atmDelivery?.toModel() ?: Option(),
            tncCode = tncCode.orEmpty()
        )
    }

    companion object {
        /**
         * Base currencies are converted one by one with map, which keeps their order. The scalar
         * fields are assigned as they are, while each nested object is wrapped through its
         * entity's fromModel.
         */
        fun fromModel(model: ApplyGiroSpec): ApplyGiroSpecEntity {
            return ApplyGiroSpecEntity(
                baseCurrencies = model.baseCurrencies.map { BaseCurrencyEntity.fromModel(it) },
                name = model.name,
                email = model.email,
                phoneNumber = model.phoneNumber,
                address = AddressEntity.fromModel(model.address),
                isNpwpExist = model.isNpwpExist,
                minimumCurrency = model.minimumCurrency,
                initialDeposit = model.initialDeposit,
                selectedCurrencyCode = model.selectedCurrencyCode,
                referenceNumber = model.referenceNumber,
                npwpNumber = model.npwpNumber,
                currencyCodes = model.currencyCodes,
                sourceOfFund = OptionEntity.fromModel(model.sourceOfFund),
                purpose = OptionEntity.fromModel(model.purpose),
                atmProposal = OptionEntity.fromModel(model.atmProposal),
                atmDelivery = OptionEntity.fromModel(model.atmDelivery),
                tncCode = model.tncCode
            )
        }
    }
}
