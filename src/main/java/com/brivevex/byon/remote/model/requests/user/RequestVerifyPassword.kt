/*
 * Builds the password-verification request body by copying only dataBlock from a
 * CredentialSpecEntity.
 */
package com.brivevex.byon.remote.model.requests.user

import com.brivevex.byon.data.entity.CredentialSpecEntity

data class RequestVerifyPassword(
    val dataBlock: String? = null,
) {
    companion object {
        /**
         * Convert [RequestVerifyPassword] from entity object
         */
        fun fromEntity(entity: CredentialSpecEntity?): RequestVerifyPassword {
            // A null entity or a null dataBlock yields a request whose dataBlock is null.
            return RequestVerifyPassword(dataBlock = entity?.dataBlock)
        }
    }
}
