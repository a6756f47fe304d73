/*
 * Converts between the parcelable customer-token response and the domain CustomerToken in both
 * directions, mapping serialNo and tokenTypeNo to serialNumber and tokenType.
 */
package com.brivevex.byon.core.model.remote.auth.user

import android.os.Parcelable
import com.brivevex.byon.domain.model.CustomerToken
import kotlinx.parcelize.Parcelize
import decimals.DecimalDefaults

@Parcelize
data class ResponseCustomerTokenDto(
    val deviceNumber: String? = "",
    val returnCode: Int? = 0,
    val serialNo: String? = "",
    val tokenTypeNo: String? = ""
) : Parcelable {
    companion object {
        /**
         * Every field is passed explicitly, so the constructor's empty and zero defaults are never
         * used here.
         */
        fun fromModel(model: CustomerToken): ResponseCustomerTokenDto {
            return ResponseCustomerTokenDto(
                returnCode = model.returnCode,
                deviceNumber = model.deviceNumber,
                serialNo = model.serialNumber,
                tokenTypeNo = model.tokenType
            )
        }
    }

    /**
     * Null strings become empty through orEmpty, so a response with missing fields still yields a
     * CustomerToken; returnCode goes through DecimalDefaults.orZero instead.
     */
    fun toModel(): CustomerToken {
        return CustomerToken(
            returnCode = DecimalDefaults.orZero(returnCode),
            deviceNumber = deviceNumber.orEmpty(),
            serialNumber = serialNo.orEmpty(),
            tokenType = tokenTypeNo.orEmpty()
        )
    }
}
