/*
 * Maps an exchange rate inquiry between its nullable-field entity form and the ExchangeRateInquiry
 * domain model. fromModel copies all five fields by name, and toModel turns each null field into
 * an empty string.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ExchangeRateInquiry
import mapper.EntityMapper

data class ExchangeRateInquiryEntity(
    val sellCurrencyCode: String? = null,

    val buyCurrencyCode: String? = null,

    val serviceCode: String? = null,

    val accountNumber: String? = null,

    val journey: String? = null

) : EntityMapper<ExchangeRateInquiry> {
    companion object {
        fun fromModel(model: ExchangeRateInquiry) = with(model) {
            ExchangeRateInquiryEntity(
                sellCurrencyCode = sellCurrencyCode,
                buyCurrencyCode = buyCurrencyCode,
                serviceCode = serviceCode,
                accountNumber = accountNumber,
                journey = journey
            )
        }
    }

    /**
     * A default-constructed entity still converts, giving a model whose five fields are all empty
     * strings.
     */
    override fun toModel() = ExchangeRateInquiry(
        sellCurrencyCode = sellCurrencyCode.orEmpty(),
        buyCurrencyCode = buyCurrencyCode.orEmpty(),
        serviceCode = serviceCode.orEmpty(),
        accountNumber = accountNumber.orEmpty(),
        journey = journey.orEmpty()
    )
}
