/*
 * Maps card offering data between a nullable entity and the CreditCardOffering model. toModel
 * replaces nulls with empty defaults, and fromModel copies the values back.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.CreditCardOffering
import mapper.EntityMapper

data class CreditCardOfferingEntity(
    val title: String? = null,
    val info: String? = null,
    val imageUrl: String? = null,
    val details: List<OptionEntity>? = null
) : EntityMapper<CreditCardOffering> {

    override fun toModel(): CreditCardOffering {
        return CreditCardOffering(
            title.orEmpty(),
            info.orEmpty(),
            imageUrl.orEmpty(),
            details?.map { it.toModel() } ?: emptyList()
        )
    }

    companion object {

        /**
         * Each model detail becomes an OptionEntity in the same order, and an empty details list
         * stays empty rather than turning into null.
         */
        fun fromModel(model: CreditCardOffering): CreditCardOfferingEntity {
            return CreditCardOfferingEntity(
                model.title,
                model.info,
                model.imageUrl,
                model.details.map { OptionEntity.fromModel(it) }
            )
        }
    }
}
