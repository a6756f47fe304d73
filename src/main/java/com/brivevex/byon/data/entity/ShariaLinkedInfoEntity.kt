/*
 * Carries sharia linked information between a fully nullable storage entity and the domain model;
 * toModel fills gaps with fallbacks and fromModel copies fields straight across.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ShariaLinkedInfo
import extensions.orFalse
import extensions.orZero
import java.math.BigDecimal
import mapper.EntityMapper

data class ShariaLinkedInfoEntity(
    val mudharabahRate : BigDecimal? = null,

    val nisbahSpesial : BigDecimal? = null,

    val nisbahSpesialCode : String? = null,

    val isUseZakat : Boolean? = null
) : EntityMapper<ShariaLinkedInfo> {

    /**
     * Missing values fall back through orZero, orEmpty and orFalse, so a model is built even from
     * an entity with nothing set.
     */
    override fun toModel(): ShariaLinkedInfo {
        return ShariaLinkedInfo(
            mudharabahRate = mudharabahRate.orZero(),
            nisbahSpesial = nisbahSpesial.orZero(),
            nisbahSpesialCode = nisbahSpesialCode.orEmpty(),
            isUseZakat = isUseZakat.orFalse()
        )
    }

    companion object {

        /**
         * Copies the four fields one to one into the entity.
         */
        fun fromModel(model: ShariaLinkedInfo): ShariaLinkedInfoEntity = ShariaLinkedInfoEntity(
            mudharabahRate = model.mudharabahRate,
            nisbahSpesial = model.nisbahSpesial,
            nisbahSpesialCode = model.nisbahSpesialCode,
            isUseZakat = model.isUseZakat
        )
    }
}
