/*
 * Converts the apply response into an NpwpEntity, mapping each RemoteDescription through its own
 * toEntity and passing the flag and status through unchanged.
 */
package com.brivevex.byon.remote.model.responses.cif.npwp

import com.brivevex.byon.data.entity.NpwpEntity
import com.brivevex.byon.remote.model.RemoteDescription

data class ResponseUpdateNpwpApply(
    val npwp: String? = null,
    val descriptions: List<RemoteDescription>? = null,
    val isExistsNpwp: Boolean? = null,
    val dukcapilStatus: String? = null
) {
    fun toEntity(): NpwpEntity =
        NpwpEntity(
            number = npwp.orEmpty(),
            descriptions = descriptions?.map { it.toEntity() },
            isExistsNpwp = isExistsNpwp,
            dukcapilStatus = dukcapilStatus
        )
}
