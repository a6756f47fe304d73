/*
 * Maps a nullable address list and tips to the Addresses domain model and back, passing each
 * address to AddressEntity and the tips to TipsEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Addresses
import com.brivevex.byon.domain.model.Tips
import mapper.EntityMapper

data class AddressesEntity(
    val addresses: List<AddressEntity>? = null,
    val tips: TipsEntity? = null
): EntityMapper<Addresses> {
    /**
     * A null list becomes an empty list and null tips become a default Tips(), so the model gets
     * no nulls from here.
     */
    override fun toModel(): Addresses = Addresses(
        addresses = addresses?.map { it.toModel() } ?: emptyList(),
        tips = tips?.toModel() ?: Tips()
    )

    companion object {
        fun fromModel(model: Addresses): AddressesEntity = AddressesEntity(
            addresses = model.addresses.map { AddressEntity.fromModel(it) },
            tips = TipsEntity.fromModel(model.tips)
        )
    }
}
