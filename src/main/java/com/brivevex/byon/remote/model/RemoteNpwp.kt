/*
 * Converts an NPWP number and status between this remote model and NpwpEntity, matching the two
 * status enums by constant name.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.NpwpEntity
import com.brivevex.byon.remote.model.enums.RemoteIdentityStatus
import status.CardGradientHelper

data class RemoteNpwp(
    val number: String? = null,
    val status: RemoteIdentityStatus? = null
) {

    /**
     * A null status maps to UNSPECIFIED; any other status needs a CardGradientHelper constant with
     * the same name, or valueOf throws IllegalArgumentException, as nothing catches it here.
     */
    fun toEntity(): NpwpEntity {
        return NpwpEntity(
            number = number,
            status = CardGradientHelper.valueOf(status?.name ?: CardGradientHelper.UNSPECIFIED.name)
        )
    }

    companion object {
        fun fromEntity(entity: NpwpEntity?): RemoteNpwp {
            return RemoteNpwp(
                number = entity?.number,
                // Unknown or missing status names fall back to UNSPECIFIED
                status = try {
                    RemoteIdentityStatus.valueOf(entity?.status?.name.orEmpty())
                } catch (_: Throwable) {
                    RemoteIdentityStatus.UNSPECIFIED
                }
            )
        }
    }
}
