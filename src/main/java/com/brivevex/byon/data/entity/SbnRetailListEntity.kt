/*
 * Converts between the SbnRetailList domain model and an entity with nullable fields, mapping each
 * product through SbnRetailEntity in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.SbnRetailList
import mapper.EntityMapper

data class SbnRetailListEntity(
    val imageUrl: String? = null,
    val products: List<SbnRetailEntity>? = null
) : EntityMapper<SbnRetailList> {
    companion object {
        fun fromModel(model: SbnRetailList) = SbnRetailListEntity(
            model.imageUrl,
            model.products.map { SbnRetailEntity.fromModel(it) }
        )
    }

    override fun toModel(): SbnRetailList {
        // Absent fields become an empty string and an empty list, so the model never receives null
        // members.
        return SbnRetailList(
            imageUrl ?: "",
            products?.map { it.toModel() }.orEmpty()
        )
    }
}
