/*
 * Builds a product-package request from a ProductPackageEntity, copying its id, title and program
 * group code.
 */
package com.brivevex.byon.remote.model.requests.account.tanda.hold.hadiah

import com.brivevex.byon.data.entity.ProductPackageEntity
import com.google.gson.annotations.SerializedName

/**
 * When serialized with Gson, programGroupCode is written under the key groupProgCode, and a null
 * entity gives all three fields null.
 */
data class RequestProductPackage(
    val id: String? = null,
    val title: String? = null,

    @SerializedName("groupProgCode")
    val programGroupCode: String? = null
) {

    companion object {
        fun fromEntity(
            entity: ProductPackageEntity?
        ): RequestProductPackage {
            return RequestProductPackage(
                entity?.id, 
                entity?.title, 
                entity?.programGroupCode
            )
        }
        
    }
}
