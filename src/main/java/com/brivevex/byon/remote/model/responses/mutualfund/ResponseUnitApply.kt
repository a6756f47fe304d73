/*
 * Converts the apply-unit response into MutualFundApplyUnitListEntity, mapping the tips info and
 * each product through their own toEntity.
 */
package com.brivevex.byon.remote.model.responses.mutualfund

import com.brivevex.byon.data.entity.MutualFundApplyUnitListEntity
import com.brivevex.byon.remote.model.RemoteMutualFundApplyUnit
import com.brivevex.byon.remote.model.RemoteTips

data class ResponseUnitApply(
    val info: RemoteTips? = null,
    val listProduct: List<RemoteMutualFundApplyUnit>? = null
) {
    /**
     * A null product list becomes an empty list, while a null info stays null.
     */
    fun toEntity(): MutualFundApplyUnitListEntity = MutualFundApplyUnitListEntity(
        info = info?.toEntity(),
        listProduct = listProduct?.map { it.toEntity() } ?: emptyList()
    )
}
