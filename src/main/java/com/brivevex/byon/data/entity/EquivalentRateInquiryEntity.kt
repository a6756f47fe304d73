/*
 * Converts an equivalent-rate inquiry, a QR code with a buy amount, between its nullable entity
 * form and the domain model. toModel turns a null code into an empty string and a null amount into
 * Amount().
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Amount
import com.brivevex.byon.domain.model.EquivalentRateInquiry
import mapper.EntityMapper

data class EquivalentRateInquiryEntity(
    val qrCode: String? = null,
    val buyAmount: AmountEntity? = null,
) : EntityMapper<EquivalentRateInquiry> {
    override fun toModel(): EquivalentRateInquiry {
        return EquivalentRateInquiry(
            qrCode = qrCode.orEmpty(),
            buyAmount = buyAmount?.toModel() ?: Amount(),
        )
    }

    companion object {
        fun fromModel(model: EquivalentRateInquiry): EquivalentRateInquiryEntity {
            return EquivalentRateInquiryEntity(
                qrCode = model.qrCode,
                buyAmount = AmountEntity.fromModel(model.buyAmount),
            )
        }
    }
}
