package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TransactionTypeEntity
import json.JsonFieldName

/**
 * Remote Transaction Type
 */
public data class RemoteTransactionType(
    val code: String? = null,
    val value: String? = null,
    @JsonFieldName("details") val options: List<RemoteOption>? = null
) {

    /**
     * A null entity yields an instance whose fields are all null. Options map one to one in their
     * original order, and null options stay null rather than becoming an empty list.
     */
    public companion object {

        /**
         * Create remote model from entity.
         *
         * @param entity entity model
         * @return [RemoteTransactionType]
         */
        public fun fromEntity(entity: TransactionTypeEntity?): RemoteTransactionType =
            RemoteTransactionType(
                code = entity?.code,
                value = entity?.value,
                options = entity?.options?.map { RemoteOption.fromEntity(it) }
            )
    }

    /**
     * Create entity from remote model.
     *
     * @return entity of [TransactionTypeEntity].
     */
    public fun toEntity(): TransactionTypeEntity = TransactionTypeEntity(
        code = code,
        value = value,
        options = options?.map { it.toEntity() }
    )
}
