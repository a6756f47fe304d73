/*
 * Converts a reset-credential response into an HsmStatusEntity by matching the remote status
 * constant's name against HsmStatus.
 */
package com.brivevex.byon.remote.model.responses.user

import com.brivevex.byon.data.entity.HsmStatusEntity
import com.brivevex.byon.remote.model.enums.RemoteHsmStatus
import hsm.HsmStatus
import com.google.gson.annotations.SerializedName

data class ResponseResetCredential(
    @SerializedName("hsmStatus")
    val status: RemoteHsmStatus? = null
) {
    /**
     * The two enums are linked only by constant name, so a constant present on one side but not
     * the other becomes null.
     */
    fun toEntity(): HsmStatusEntity {
        // A missing or unknown status name maps to null
        return HsmStatusEntity(
            runCatching { HsmStatus.valueOf(status?.name.orEmpty()) }.getOrNull()
        )
    }
}
