/*
 * Builds the request for a migration bank statement download from an ElectronicStatementEntity,
 * carrying a category option and a period string. The outer factory passes the entity's category
 * to the nested Option factory and copies the period as it is.
 */
package com.brivevex.byon.remote.model.requests.electronicstatement

import com.brivevex.byon.data.entity.ElectronicStatementEntity
import com.brivevex.byon.data.entity.OptionEntity

data class RequestDownloadMigrationBank(
    val category: Option? = null,
    val period: String? = null
) {
    companion object {
        /**
         * A null entity still gives a non-null category Option whose three fields are null, and a
         * null period.
         */
        fun fromEntity(entity: ElectronicStatementEntity?): RequestDownloadMigrationBank {
            return RequestDownloadMigrationBank(
                category = Option.fromEntity(entity?.category),
                period = entity?.period
            )
        }
    }

    data class Option(
        val code: String? = null,
        val value: String? = null,
        val description: String? = null
    ) {
        companion object {
            /**
             * The entity's title is sent as value, not as title; code and description keep their
             * names.
             */
            fun fromEntity(entity: OptionEntity?): Option {
                return Option(
                    code = entity?.code,
                    value = entity?.title,
                    description = entity?.description
                )
            }
        }
    }
}
