/*
 * Maps a mutual fund application entity to and from MutualFundApply, converting the nested info
 * and each product frequency through their own entity types.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.MutualFundApply
import com.brivevex.byon.domain.model.Tips
import mapper.EntityMapper

data class MutualFundApplyEntity(
    val info: TipsEntity? = null,
    val productFrequencies: List<ProductFrequenciesEntity>? = null
) : EntityMapper<MutualFundApply> {
    override fun toModel(): MutualFundApply {
        return MutualFundApply(
            info = info?.toModel() ?: Tips(),
            productFrequencies = productFrequencies?.map { it.toModel() } ?: emptyList()
        )
    }

    companion object {
        fun fromModel(model: MutualFundApply): MutualFundApplyEntity {
            return MutualFundApplyEntity(
                info = TipsEntity.fromModel(model.info),
                productFrequencies = model.productFrequencies.map {
                    ProductFrequenciesEntity.fromModel(it)
                }
            )
        }
    }
}
