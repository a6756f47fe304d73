/*
 * Converts the gold history type between a JSON object, where it is read from the field "type",
 * and GoldHistorySpecEntity, in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.GoldHistorySpecEntity
import json.JsonFieldName

data class RemoteGoldHistorySpec(
    @JsonFieldName("type")
    val historyType: String? = null,
) {

    override fun toString(): String {

        return "RemoteGoldHistorySpec(historyType=$historyType)"
    }

    companion object {
        /**
         * A null entity is accepted and gives an object whose historyType is null, so callers need
         * not check for null first.
         */
        fun fromEntity(
            entity: GoldHistorySpecEntity?,
        ): RemoteGoldHistorySpec {
            return RemoteGoldHistorySpec(
                historyType = entity?.historyType,
            )
        }
    }

    fun toEntity(): GoldHistorySpecEntity {
        return GoldHistorySpecEntity(
            historyType = historyType,
        )
    }
}
