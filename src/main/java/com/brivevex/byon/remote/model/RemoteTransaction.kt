/*
 * Maps a JSON transaction record to and from TransactionEntity, reading the keys id and
 * isEligibleToDelete into renamed fields, copying headlines as they are and converting each tag
 * through RemoteTag in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TransactionEntity
import json.JsonFieldName

data class RemoteTransaction(
    @JsonFieldName("id")
    val identifier: String? = null,
    @JsonFieldName("isEligibleToDelete")
    val isCancelable: Boolean? = null,
    val headlines: List<String>? = null,
    val tags: List<RemoteTag>? = null
) {
    fun toEntity(): TransactionEntity =
        TransactionEntity(
            identifier = identifier,
            isCancelable = isCancelable,
            headlines = headlines,
            tags = tags?.map {
                // Each tag converts itself; a null tags list stays null and an empty one stays
                // empty.
                it.toEntity()
            }
        )

    companion object {
        fun fromEntity(entity: TransactionEntity?): RemoteTransaction =
            RemoteTransaction(
                identifier = entity?.identifier,
                isCancelable = entity?.isCancelable,
                headlines = entity?.headlines,
                tags = entity?.tags?.map {
                    RemoteTag.fromEntity(it)
                }
            )
    }
}
