/*
 * Wraps an optional HSM status; a missing one maps to UNSPECIFIED.
 */
package com.brivevex.byon.data.entity

import mapper.EntityMapper
import hsm.HsmStatus

data class HsmStatusEntity(
    val status: HsmStatus? = null
) : EntityMapper<HsmStatus> {

    override fun toModel(): HsmStatus = status ?: HsmStatus.UNSPECIFIED
}
