/*
 * Carries an optional online session id from a response and copies it into a
 * TakaMaintenanceEntity.
 */
package com.brivevex.byon.remote.model.responses.account.saving.taka

import com.brivevex.byon.data.entity.TakaMaintenanceEntity

data class ResponseTakaMaintenanceConfirmation(
        val onlineSessionId: String? = null
) {
    fun toEntity() = TakaMaintenanceEntity(onlineSessionId = onlineSessionId)
}
