/*
 * Maps a property asset between its network model and PropertyAssetEntity, converting the nested
 * address through RemoteAddress both ways.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.PropertyAssetEntity
import com.google.gson.annotations.SerializedName

/**
 * Gson fills address from the JSON key propertyAddressInformation.
 */
data class RemotePropertyAsset(
    val propertyValue: String? = null,
    val assetValue: String? = null,
    @SerializedName("propertyAddressInformation")
    val address: RemoteAddress? = null
) {

    /**
     * A null address stays null in the entity.
     */
    fun toEntity() = PropertyAssetEntity(
        propertyValue,
        assetValue,
        address?.toEntity()
    )

    companion object {

        fun fromEntity(entity: PropertyAssetEntity?) = RemotePropertyAsset(
            entity?.propertyValue,
            entity?.assetValue,
            RemoteAddress.fromEntity(entity?.address)
        )
    }
}
