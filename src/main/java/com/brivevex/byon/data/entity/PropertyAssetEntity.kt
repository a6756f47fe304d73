/*
 * Maps a property asset between PropertyAsset and PropertyAssetEntity; both directions copy the
 * two value strings as they are and delegate the nested address to AddressEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.PropertyAsset
import mapper.EntityMapper

data class PropertyAssetEntity(
    val propertyValue: String? = null,
    val assetValue: String? = null,
    val address: AddressEntity? = null
) : EntityMapper<PropertyAsset> {
    companion object {
        fun fromModel(model: PropertyAsset): PropertyAssetEntity {
            return PropertyAssetEntity(
                propertyValue = model.propertyValue,
                assetValue = model.assetValue,
                address = AddressEntity.fromModel(model.address)
            )
        }
    }

    /**
     * orEmpty turns a null value into an empty string, and a null address becomes a default
     * Address(), so a fully empty entity yields two empty strings and a default Address.
     */
    override fun toModel(): PropertyAsset {
        return PropertyAsset(
            propertyValue = propertyValue.orEmpty(),
            assetValue = assetValue.orEmpty(),
            address = address?.toModel() ?: Address()
        )
    }
}
