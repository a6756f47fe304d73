package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.CutOffTimeEntity
import com.google.gson.annotations.SerializedName as b_2

data class RemoteCutOffTime(
    val code: String? = null,
    @b_2("startCOT")
    val start: String? = null,
    @b_2("endCOT")
    val end: String? = null,
    @b_2("validTime")
    val isValid: Boolean? = null
) {
    fun toEntity(): CutOffTimeEntity {
        // Arguments are positional, so their order must match CutOffTimeEntity: code, start, end,
        // isValid.
        return CutOffTimeEntity(
            code,
            start,
            end,
            isValid
        )
    }

    companion object {
        /**
         * A null entity gives an instance with every field null.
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
