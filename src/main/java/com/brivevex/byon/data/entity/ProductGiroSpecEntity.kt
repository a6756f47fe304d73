/*
 * Converts a giro account opening spec between this all-nullable entity and the non-null
 * ProductGiroSpec domain model. toModel fills each missing value with an empty, zero, false or
 * default-constructed value and converts nested entities through their own toModel. fromModel goes
 * the other way through each nested entity's fromModel. findProductByCurrency links the product
 * list to the selected currency.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.BaseCurrency
import com.brivevex.byon.domain.model.Currency
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.ProductGiroSpec
import com.brivevex.byon.domain.model.ProductMudharabah
import com.brivevex.byon.domain.model.Tnc
import mapper.EntityMapper
import extensions.orFalse
import extensions.orZero
import java.math.BigDecimal

/**
 * Every field is nullable and defaults to null, so partly filled instances can be built. Null
 * values do not survive a toModel then fromModel round trip, because toModel has already replaced
 * them.
 */
data class ProductGiroSpecEntity(
    val productCode: String? = null,
    val products: List<ProductMudharabahEntity>? = null,
    val currency: CurrencyEntity? = null,
    val initialDeposit: BigDecimal? = null,
    val name: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val address: AddressEntity? = null,
    val isNpwpExist: Boolean? = null,
    val referenceNumber: String? = null,
    val npwpNumber: String? = null,
    val atmProposal: OptionEntity? = null,
    val atmDelivery: OptionEntity? = null,
    val sourceOfFund: OptionEntity? = null,
    val purpose: OptionEntity? = null,
    val minimumCurrency: Int? = null,
    val listBaseCurrency: List<BaseCurrencyEntity>? = null,
    val listCurrency: List<String>? = null,
    val onlineSessionId: String? = null,
    val tnc: TncEntity? = null,
    val otp: String? = null,
    val tncIdentifiers: List<String>? = null,
    val isZakatOnReturn: Boolean? = null
) : EntityMapper<ProductGiroSpec> {

    /**
     * Returns the first product whose currencyCode equals the selected currency's code, so when
     * codes are duplicated the earliest product wins. It returns null when products is null or
     * nothing matches. When currency is null, each product is compared against null.
     */
    fun findProductByCurrency(): ProductMudharabahEntity? {
        return products?.firstOrNull { it.currencyCode == currency?.code }
    }

    override fun toModel(): ProductGiroSpec {
        // A missing products or listBaseCurrency list becomes an empty list, and each element is
        // converted one by one. listCurrency?.map { it } builds a new list holding the same
        // strings.
        return ProductGiroSpec(
            productCode = productCode.orEmpty(),
            products = products?.map { it.toModel() }.orEmpty(),
            currency = currency?.toModel() ?: Currency(),
            initialDeposit = initialDeposit.orZero(),
            name = name.orEmpty(),
            email = email.orEmpty(),
            phoneNumber = phoneNumber.orEmpty(),
            address = address?.toModel() ?: Address(),
            isNpwpExist = isNpwpExist.orFalse(),
            referenceNumber = referenceNumber.orEmpty(),
            npwpNumber = npwpNumber.orEmpty(),
            atmProposal = atmProposal?.toModel() ?: Option(),
            atmDelivery = atmDelivery?.toModel() ?: Option(),
            sourceOfFund = sourceOfFund?.toModel() ?: Option(),
            purpose = purpose?.toModel() ?: Option(),
            minimumCurrency = minimumCurrency.orZero(),
            listBaseCurrency = listBaseCurrency?.map { it.toModel() }.orEmpty(),
            listCurrency = listCurrency?.map { it }.orEmpty(),
            onlineSessionId = onlineSessionId.orEmpty(),
            tnc = tnc?.toModel() ?: Tnc(),
            otp = otp.orEmpty(),
            tncIdentifiers = tncIdentifiers.orEmpty(),
            isZakatOnReturn = isZakatOnReturn.orFalse()
        )
    }

    companion object {
        fun fromModel(model: ProductGiroSpec): ProductGiroSpecEntity {
            // Arguments are passed by position, so their order must follow the constructor's
            // declaration order. Many neighbouring fields are Strings or OptionEntity, so a
            // reordered constructor would still compile but would assign values to the wrong
            // fields.
            return ProductGiroSpecEntity(
                model.productCode,
                model.products.map { ProductMudharabahEntity.fromModel(it) },
                CurrencyEntity.fromModel(model.currency),
                model.initialDeposit,
                model.name,
                model.email,
                model.phoneNumber,
                AddressEntity.fromModel(model.address),
                model.isNpwpExist,
                model.referenceNumber,
                model.npwpNumber,
                OptionEntity.fromModel(model.atmProposal),
                OptionEntity.fromModel(model.atmDelivery),
                OptionEntity.fromModel(model.sourceOfFund),
                OptionEntity.fromModel(model.purpose),
                model.minimumCurrency,
                model.listBaseCurrency.map { BaseCurrencyEntity.fromModel(it) },
                model.listCurrency,
                model.onlineSessionId,
                TncEntity.fromModel(model.tnc),
                model.otp,
                model.tncIdentifiers,
                model.isZakatOnReturn
            )
        }
    }

}
