/*
 * Converts a bond transaction between a nullable data-layer record and the non-null domain
 * BondsRonTransaction. fromModel copies each field across, converting info and each detail through
 * their own entity mappers, and toModel reverses this.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BondsRonTransaction
import com.brivevex.byon.domain.model.Tips
import mapper.EntityMapper

data class BondsRonTransactionEntity(
    val startDateInIso: String? = null,
    val maturityDateInIso: String? = null,
    val tips: String? = null,
    val info: TipsEntity? = null,
    val details: List<DescriptionEntity>? = null
) : EntityMapper<BondsRonTransaction> {
    companion object {
        fun fromModel(model: BondsRonTransaction): BondsRonTransactionEntity {
            return BondsRonTransactionEntity(
                startDateInIso = model.startDateInIso,
                maturityDateInIso = model.maturityDateInIso,
                tips = model.tips,
                info = TipsEntity.fromModel(model.info),
                details = model.details.map { DescriptionEntity.fromModel(it) }
            )
        }
    }

    /**
     * A null field never reaches the domain: null strings become empty, a null info becomes a
     * default Tips(), and null details become an empty list.
     */
    override fun toModel(): BondsRonTransaction {
        return BondsRonTransaction(
            startDateInIso = startDateInIso.orEmpty(),
            maturityDateInIso = maturityDateInIso.orEmpty(),
            tips = tips.orEmpty(),
            info = info?.toModel() ?: Tips(),
            details = details?.map { it.toModel() } ?: emptyList()
        )
    }
}
