/*
 * Turns the login reply into a LoginEntity, converting device binding and authentication with
 * their own toEntity and choosing the verification method from the SMS block.
 */
package com.brivevex.byon.remote.model.responses.user

import com.brivevex.byon.data.entity.LoginEntity
import com.brivevex.byon.data.entity.VerificationMethodEntity
import enums.VerificationType
import json.JsonFieldName
import verification.VerificationRecipient

data class ResponseLogin(

    @JsonFieldName("deviceBindingResponse")
    val bindedDevice: ResponseBindedDevice? = null,

    @JsonFieldName("restAuthenticationTokenResponse")
    val authentication: ResponseAuthentication? = null,

    val verification: ResponseVerificationLogin? = null

) {

    /**
     * verification is never null: the SMS method is kept only when sms.referenceId is non-empty,
     * otherwise a method with only type OTP_TOKEN set is used, so referenceId "" with a recipient
     * present still yields OTP_TOKEN.
     */
    fun toEntity() = LoginEntity(
        bindedDevice = bindedDevice?.toEntity(),
        authentication = authentication?.toEntity(),
        verification = (VerificationMethodEntity(
            type = VerificationType.SMS,
            recipient = verification?.sms?.recipient?.value,
            body = verification?.sms?.body,
            referenceId = verification?.sms?.referenceId
        ).let { if (verification?.sms?.referenceId.isNullOrEmpty()) null else it }) ?: VerificationMethodEntity(
            type = VerificationType.OTP_TOKEN
        )
    )

    data class ResponseVerificationLogin(

        val sms: ResponseVerificationMethod? = null

    )

    data class ResponseVerificationMethod(

        val recipient: VerificationRecipient? = null,
        val body: String? = null,
        val referenceId: String? = null

    )

}
