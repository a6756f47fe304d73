/*
 * Builds a what's-new request from the app version, with the platform defaulting to "ANDROID".
 */
package com.brivevex.byon.remote.model.requests.dashboard

import com.brivevex.byon.data.entity.InitializeSpecEntity

data class RequestGetWhatsNew(
    val appVersion: String? = null,
    val appPlatform: String = "ANDROID"
) {
    companion object {
        fun fromEntity(entity: InitializeSpecEntity?) = RequestGetWhatsNew(
            entity?.appVersion
        )
    }
}
