/*
 * Converts a stamp-duty detail between its remote form and StampDutyDetailEntity, delegating the
 * description to RemoteTips and the rule to RemoteStampDutyRule.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.StampDutyDetailEntity

data class RemoteStampDutyDetail(
    val description: RemoteTips? = null,
    val stampDutyRule: RemoteStampDutyRule? = null
) {
    fun toEntity(): StampDutyDetailEntity =
        StampDutyDetailEntity(
            description = description?.toEntity(),
            stampDutyRule = stampDutyRule?.toEntity()
        )

    companion object {
        // Both nested converters are called even when the entity is null, and receive null in that
        // case.
        fun fromEntity(entity: StampDutyDetailEntity?): RemoteStampDutyDetail =
            RemoteStampDutyDetail(
                description = RemoteTips.fromEntity(entity?.description),
                stampDutyRule = RemoteStampDutyRule.fromEntity(entity?.stampDutyRule)
            )
    }
}
