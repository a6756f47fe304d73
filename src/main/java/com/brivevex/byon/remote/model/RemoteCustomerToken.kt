/*
 * Maps a customer token between the remote model and CustomerTokenEntity, copying the return code,
 * serial number, device number and token type positionally in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.CustomerTokenEntity

data class RemoteCustomerToken(
    val returnCode: Int? = null,
    val serialNumber: String? = null,
    val deviceNumber: String? = null,
    val tokenType: String? = null
) {
    fun toEntity(): CustomerTokenEntity {
        return CustomerTokenEntity(
            returnCode,
            serialNumber,
            deviceNumber,
            tokenType
        )
    }

    companion object {
        /**
         * The arguments are positional, so their order must match the constructor; a null entity
         * gives a token with every field null.
         */
        fun fromEntity(entity: CustomerTokenEntity?): RemoteCustomerToken {
            return RemoteCustomerToken(
                entity?.returnCode,
                entity?.serialNumber,
                entity?.deviceNumber,
                entity?.tokenType
            )
        }
    }
}
