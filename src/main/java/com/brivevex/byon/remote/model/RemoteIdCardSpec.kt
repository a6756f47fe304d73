/*
 * Pairs an identity card with a reference number and a file string, and converts it to and from
 * IdCardSpecEntity.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.IdCardSpecEntity

data class RemoteIdCardSpec(
    val referenceNumber: String? = null,
    val file: String? = null,
    val idCard: RemoteIdCard? = null,
) {
    companion object {
        /**
         * A null entity or idCard still yields a non-null, all-null idCard, so a later toEntity
         * returns a non-null IdCardEntity.
         */
        fun fromEntity(entity: IdCardSpecEntity?): RemoteIdCardSpec {
            return RemoteIdCardSpec(
                referenceNumber = entity?.referenceNumber,
                file = entity?.file,
                idCard = RemoteIdCard.fromEntity(entity?.idCard),
            )
        }
    }

    fun toEntity(): IdCardSpecEntity {
        return IdCardSpecEntity(
            referenceNumber = referenceNumber,
            file = file,
            idCard = idCard?.toEntity(),
        )
    }
}
