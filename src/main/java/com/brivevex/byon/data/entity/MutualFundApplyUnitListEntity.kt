/*
 * Maps a tips block and a list of product records to and from MutualFundApplyUnitList, handing
 * each element to its own entity mapper.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.MutualFundApplyUnitList
import com.brivevex.byon.domain.model.Tips
import mapper.EntityMapper

data class MutualFundApplyUnitListEntity (
    val info: TipsEntity? = null,
    val listProduct: List<MutualFundApplyUnitEntity>? = null,
): EntityMapper<MutualFundApplyUnitList> {
    override fun toModel(): MutualFundApplyUnitList {
        return MutualFundApplyUnitList(
            info = info?.toModel() ?: Tips(),
            listProduct = listProduct?.map { it.toModel() } ?: emptyList(),
        )
    }

    companion object {
        fun fromModel(model: MutualFundApplyUnitList): MutualFundApplyUnitListEntity {
            return MutualFundApplyUnitListEntity(
                info = TipsEntity.fromModel(model.info),
                listProduct = model.listProduct.map { MutualFundApplyUnitEntity.fromModel(it) },
            )
        }
    }
}
