/*
 * Converts an NPWP registration, with reference number, Base64 image and nested NPWP, between this
 * remote model and NpwpRegisterEntity, handing the nested part to RemoteNpwp.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.NpwpRegisterEntity
import json.JsonFieldName

data class RemoteNpwpRegister(
    val referenceNumber: String? = null,

    @field:JsonFieldName("image")
    val imageInBase64: String? = null,

    val npwp: RemoteNpwp? = null
) {

    fun toEntity(): NpwpRegisterEntity {
        return NpwpRegisterEntity(
            referenceNumber = referenceNumber,
            imageInBase64 = imageInBase64,
            npwp = npwp?.toEntity()
        )
    }

    companion object {
        fun fromEntity(entity: NpwpRegisterEntity?): RemoteNpwpRegister {
            return RemoteNpwpRegister(
                referenceNumber = entity?.referenceNumber,
                imageInBase64 = entity?.imageInBase64,
                npwp = RemoteNpwp.fromEntity(entity?.npwp)
            )
        }
    }
}
