/*
 * Converts a company's cif and branch office between the remote model and CompanyEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.CompanyEntity

data class RemoteCompany(
    val branch: RemoteBranchOffice? = null,
    val cif: String? = null
) {

    /**
     * A null branch stays null, and toEntity is not called on it.
     */
    fun toEntity() = CompanyEntity(
        branch = branch?.toEntity(),
        cif = cif
    )

    companion object {
        fun fromEntity(entity: CompanyEntity?) = RemoteCompany(
            branch = RemoteBranchOffice.fromEntity(entity?.branch),
            cif = entity?.cif
        )
    }
}
