/*
 * Wraps a credential entity's dataBlock as the only field of this request; a null entity leaves
 * dataBlock null.
 */
package com.brivevex.byon.remote.model.requests.user

import com.brivevex.byon.data.entity.CredentialSpecEntity

data class RequestHsmMigration(
    val dataBlock: String? = null
) {
    companion object {
        fun fromEntity(credentials: CredentialSpecEntity?): RequestHsmMigration {
            return RequestHsmMigration(
                dataBlock = credentials?.dataBlock
            )
        }
    }
}
