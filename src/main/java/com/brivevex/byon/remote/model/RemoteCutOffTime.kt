/*
 * Maps a cut-off time window between its remote JSON form and CutOffTimeEntity, passing the code,
 * start, end and validity through unchanged in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.CutOffTimeEntity
import com.google.gson.annotations.SerializedName

/**
 * Gson fills start from startCOT, end from endCOT and isValid from validTime, while code is read
 * under its own property name.
 */
data class RemoteCutOffTime(
    val code: String? = null,
    @SerializedName("startCOT")
    val start: String? = null,
    @SerializedName("endCOT")
    val end: String? = null,
    @SerializedName("validTime")
    val isValid: Boolean? = null
) {
    fun toEntity(): CutOffTimeEntity {
        return CutOffTimeEntity(
            code,
            start,
            end,
            isValid
        )
    }

    companion object {
        /**
         * A null entity yields an instance whose four fields are all null, since each is read with
         * a safe call.
         */
        fun fromEntity(entity: CutOffTimeEntity?): RemoteCutOffTime {
            return RemoteCutOffTime(
                entity?.code,
                entity?.start,
                entity?.end,
                entity?.isValid
            )
        }
    }
}
