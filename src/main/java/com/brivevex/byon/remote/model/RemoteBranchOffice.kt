/*
 * Converts a branch office between this remote model and BranchOfficeEntity, copying each field
 * one to one and handing the nested address to RemoteAddress for its own conversion. The JSON key
 * "id" fills identifier through JsonFieldName.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.BranchOfficeEntity
import json.JsonFieldName

data class RemoteBranchOffice(

    @field:JsonFieldName("id") val identifier: Int? = null,

    val outletCode: String? = null,

    val outletName: String? = null,

    val parentBranch: String? = null,

    val deputy: String? = null,

    val regionalOffice: String? = null,

    val address: RemoteAddress? = null
) {

    /**
     * A null address stays null here rather than being converted; all other fields are copied
     * unchanged.
     */
    fun toEntity(): BranchOfficeEntity {
        return BranchOfficeEntity(
            identifier = identifier,
            outletCode = outletCode,
            outletName = outletName,
            parentBranch = parentBranch,
            deputy = deputy,
            regionalOffice = regionalOffice,
            address = address?.toEntity()
        )
    }

    companion object {

        /**
         * A null entity gives an instance whose fields are all null, except address, which is
         * whatever RemoteAddress.fromEntity returns for null.
         */
        fun fromEntity(entity: BranchOfficeEntity?): RemoteBranchOffice {
            return RemoteBranchOffice(
                identifier = entity?.identifier,
                outletCode = entity?.outletCode,
                outletName = entity?.outletName,
                parentBranch = entity?.parentBranch,
                deputy = entity?.deputy,
                regionalOffice = entity?.regionalOffice,
                address = RemoteAddress.fromEntity(entity?.address)
            )
        }
    }
}
