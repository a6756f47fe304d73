/*
 * Converts a customer token entity to the CustomerToken domain model and back. Nulls are replaced
 * with defaults on the way in, and fields are copied unchanged on the way out.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.CustomerToken
import mapper.EntityMapper

data class CustomerTokenEntity(
    val returnCode: Int? = null,
    val serialNumber: String? = null,
    val deviceNumber: String? = null,
    val tokenType: String? = null
) : EntityMapper<CustomerToken> {

    /**
     * A missing returnCode becomes 0, so callers cannot tell an absent code from an actual 0.
     */
    override fun toModel(): CustomerToken =
        CustomerToken(
            returnCode = returnCode ?: 0,
            serialNumber = serialNumber.orEmpty(),
            deviceNumber = deviceNumber.orEmpty(),
            tokenType = tokenType.orEmpty()
        )

    companion object {
        fun fromModel(model: CustomerToken): CustomerTokenEntity =
            CustomerTokenEntity(
                returnCode = model.returnCode,
                serialNumber = model.serialNumber,
                deviceNumber = model.deviceNumber,
                tokenType = model.tokenType
            )
    }
}
