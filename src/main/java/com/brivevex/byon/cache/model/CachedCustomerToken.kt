/*
 * Mirrors CustomerTokenEntity's return code, serial number, device number and token type, copying
 * all four fields in each direction.
 */
package com.brivevex.byon.cache.model

import com.brivevex.byon.data.entity.CustomerTokenEntity

data class CachedCustomerToken(
    val returnCode: Int? = null,
    val serialNumber: String? = null,
    val deviceNumber: String? = null,
    val tokenType: String? = null,
) {
    fun toEntity(): CustomerTokenEntity {
        return CustomerTokenEntity(
            returnCode = returnCode,
            serialNumber = serialNumber,
            deviceNumber = deviceNumber,
            tokenType = tokenType
        )
    }

    companion object {
        /**
         * A null entity gives an instance with all four fields null.
         */
        fun fromEntity(entity: CustomerTokenEntity?): CachedCustomerToken {
            return CachedCustomerToken(
                returnCode = entity?.returnCode,
                serialNumber = entity?.serialNumber,
                deviceNumber = entity?.deviceNumber,
                tokenType = entity?.tokenType
            )
        }
    }
}
