/*
 * Wraps a list of transfer methods and converts each element through TransferMethodEntity in both
 * directions, keeping the list order through map. A null list becomes an empty model list.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.TransferMethodList
import mapper.EntityMapper

data class TransferMethodListEntity(
    val transferMethods: List<TransferMethodEntity>? = null
) : EntityMapper<TransferMethodList> {
    override fun toModel(): TransferMethodList = TransferMethodList(
        transferMethods?.map { it.toModel() }.orEmpty()
    )

    companion object {
        fun fromModel(model: TransferMethodList): TransferMethodListEntity =
            TransferMethodListEntity(model.transferMethods.map { TransferMethodEntity.fromModel(it) })
    }
}
