/*
 * Maps a JSON reference with the keys "tncCode" and "tncVersion" to and from TncEntity, field for
 * field; a null entity gives an object with both fields null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TncEntity
import json.JsonFieldName

data class RemoteTnc(
    @JsonFieldName("tncCode")
    val code: String? = null,
    @JsonFieldName("tncVersion")
    val version: String? = null
) {
    fun toEntity(): TncEntity =
        TncEntity(
            code = code,
            version = version
        )

    companion object {
        fun fromEntity(entity: TncEntity?): RemoteTnc =
            RemoteTnc(
                code = entity?.code,
                version = entity?.version
            )
    }
}
