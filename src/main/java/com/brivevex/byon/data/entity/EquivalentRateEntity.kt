/*
 * Converts equivalent-rate data between a nullable entity form and the EquivalentRate domain
 * model. toModel fills each missing part with a default-constructed model or an empty list, so the
 * resulting model holds no nulls. fromModel goes the other way, building each part through the
 * nested entity's own fromModel.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Amount
import com.brivevex.byon.domain.model.CurrencyExchange
import com.brivevex.byon.domain.model.EquivalentRate
import com.brivevex.byon.domain.model.ErrorMessage
import com.brivevex.byon.domain.model.Merchant
import mapper.EntityMapper

data class EquivalentRateEntity(
    val buyAmount: AmountEntity? = null,
    val sellAmount: AmountEntity? = null,
    val message: ErrorMessageEntity? = null,
    val merchant: MerchantEntity? = null,
    val currencyExchange: CurrencyExchangeEntity? = null,
    val descriptions: List<DescriptionEntity>? = null,
) : EntityMapper<EquivalentRate> {
    /**
     * Each nested entity converts itself with its own toModel. For example, a null merchant yields
     * Merchant(), and a null descriptions list yields emptyList().
     */
    override fun toModel(): EquivalentRate {
        return EquivalentRate(
            buyAmount = buyAmount?.toModel() ?: Amount(),
            sellAmount = sellAmount?.toModel() ?: Amount(),
            message = message?.toModel() ?: ErrorMessage(),
            merchant = merchant?.toModel() ?: Merchant(),
            currencyExchange = currencyExchange?.toModel() ?: CurrencyExchange(),
            descriptions = descriptions?.map { it.toModel() } ?: emptyList(),
        )
    }

    companion object {
        /**
         * Every field is set from the model, so an entity built here has no null parts, and the
         * descriptions keep their order.
         */
        fun fromModel(model: EquivalentRate): EquivalentRateEntity {
            return EquivalentRateEntity(
                buyAmount = AmountEntity.fromModel(model.buyAmount),
                sellAmount = AmountEntity.fromModel(model.sellAmount),
                message = ErrorMessageEntity.fromModel(model.message),
                merchant = MerchantEntity.fromModel(model.merchant),
                currencyExchange = CurrencyExchangeEntity.fromModel(model.currencyExchange),
                descriptions = model.descriptions.map { DescriptionEntity.fromModel(it) },
            )
        }
    }
}
