/*
 * Converts pass details between the nullable entity and the DragonPassSpec model. toModel fills in
 * defaults field by field and maps each benefit through OptionEntity. fromModel rebuilds the
 * benefit list one OptionEntity at a time, then copies the other fields across.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.DragonPassSpec
import mapper.EntityMapper
import cardholder.CardHolderType

data class DragonPassSpecEntity(
    val info: String? = null,
    val benefits: List<OptionEntity>? = null,
    val cardNumber: String? = null,
    val productCode: String? = null,
    val cardHolderType: CardHolderType? = null,
    val benefitTitle: String? = null,
    val onlineSessionId: String? = null,
    val otp: String? = null
) : EntityMapper<DragonPassSpec> {
    /**
     * A null benefit list becomes an empty list, and a missing holder type becomes UNSPECIFIED, so
     * neither reaches the model as null.
     */
    override fun toModel() = DragonPassSpec(
        info.orEmpty(),
        benefits?.map { it.toModel() }.orEmpty(),
        cardNumber.orEmpty(),
        productCode.orEmpty(),
        cardHolderType ?: CardHolderType.UNSPECIFIED,
        benefitTitle.orEmpty(),
        onlineSessionId.orEmpty(),
        otp.orEmpty()
    )

    companion object {
        fun fromModel(model: DragonPassSpec): DragonPassSpecEntity {
            val benefits: MutableList<OptionEntity> = mutableListOf()
            for (benefit in model.benefits) {
                benefits.add(OptionEntity.fromModel(benefit))
            }
            // The arguments are positional. cardNumber, productCode, onlineSessionId and otp are
            // all strings, so a swapped order would still compile.
            return DragonPassSpecEntity(
                model.info,
                benefits,
                model.cardNumber,
                model.productCode,
                model.cardHolderType,
                model.benefitTitle,
                model.onlineSessionId,
                model.otp
            )
        }
    }
}
