/*
 * Converts the remote HSM status into an HsmStatusEntity by matching the enum constant's name
 * against HsmStatus.
 */
package com.brivevex.byon.remote.model.responses.user

import com.brivevex.byon.data.entity.HsmStatusEntity
import com.brivevex.byon.remote.model.enums.RemoteHsmStatus
import hsm.HsmStatus
import json.JsonFieldName

data class ResponseHsmStatus(

    @JsonFieldName("hsmStatus")
    val status: RemoteHsmStatus? = null

) {

    fun toEntity(): HsmStatusEntity {
        return HsmStatusEntity(
            status = try {
                // A null status or an unmatched name makes valueOf throw, which the catch turns
                // into a null status.
                HsmStatus.valueOf(status?.name ?: "")
            } catch (e: Throwable) {
                null
            }
        )
    }

}
