/*
 * Converts a cooling-period status spec between its remote form and CoolingPeriodStatusSpecEntity,
 * copying the user name and device id unchanged both ways.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.CoolingPeriodStatusSpecEntity

data class RemoteCoolingPeriodStatusSpec(
    val userName: String? = null,
    val deviceId: String? = null
) {
    fun toEntity(): CoolingPeriodStatusSpecEntity {
        return CoolingPeriodStatusSpecEntity(
            username = userName,
            deviceId = deviceId
        )
    }

    companion object {
        /**
         * A null entity yields a spec whose two fields are both null.
         */
        fun fromEntity(entity: CoolingPeriodStatusSpecEntity?): RemoteCoolingPeriodStatusSpec {
            return RemoteCoolingPeriodStatusSpec(
                userName = entity?.username,
                deviceId = entity?.deviceId
            )
        }
    }
}
