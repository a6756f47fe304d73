/*
 * Carries optional tips, category and period from a migration tax proof response and maps them
 * into an ElectronicStatementEntity.
 */
package com.brivevex.byon.remote.model.responses.elecronicstatement

import com.brivevex.byon.data.entity.ElectronicStatementEntity
import com.brivevex.byon.remote.model.RemoteOption
import com.brivevex.byon.remote.model.RemoteTips

data class ResponseMigrationTaxProof(
    val tips: RemoteTips? = null,
    val category: RemoteOption? = null,
    val period: String? = null,
) {
    /**
     * Null tips or category stay null rather than being converted.
     */
    fun toEntity(): ElectronicStatementEntity {
        return ElectronicStatementEntity(
            tips = tips?.toEntity(),
            category = category?.toEntity(),
            period = period
        )
    }
}
