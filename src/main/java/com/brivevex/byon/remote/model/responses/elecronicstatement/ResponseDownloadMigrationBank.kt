/*
 * Wraps the statement string from a Gson-parsed response alone in an ElectronicStatementEntity.
 */
package com.brivevex.byon.remote.model.responses.elecronicstatement

import com.brivevex.byon.data.entity.ElectronicStatementEntity

data class ResponseDownloadMigrationBank(
    val statement: String? = null
) {
    fun toEntity(): ElectronicStatementEntity = ElectronicStatementEntity(
        statement = statement,
    )
}
