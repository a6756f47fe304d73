/*
 * Holds a product package decoded from JSON, with several keys renamed through JsonFieldName, and
 * converts it into the data-layer entity; every field defaults to null, so absent keys leave it
 * null.
 */
package com.brivevex.byon.remote.model.responses.account.tanda.hold.hadiah

import com.brivevex.byon.data.entity.ProductPackageEntity
import com.brivevex.byon.remote.model.RemoteProductTenor
import json.JsonFieldName

data class ResponseProductPackage(
    @JsonFieldName("groupProgCode")
    val programGroupCode: String? = null,
    val title: String? = null,
    @JsonFieldName("listProductTenor")
    val productTenors: List<RemoteProductTenor>? = null,
    @JsonFieldName("imageUrls")
    val images: List<String>? = null,
    @JsonFieldName("accountProductId")
    val applyProductId: String? = null
) {
    /**
     * Fields copy across one to one; each tenor is converted by its own toEntity, and a null tenor
     * list stays null rather than becoming empty.
     */
    fun toEntity(): ProductPackageEntity {
        return ProductPackageEntity(
            programGroupCode = programGroupCode,
            title = title,
            productTenors = productTenors?.map { it.toEntity() },
            images = images,
            applyProductId = applyProductId
        )
    }
}
