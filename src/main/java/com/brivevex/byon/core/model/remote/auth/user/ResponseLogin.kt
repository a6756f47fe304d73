/*
 * Holds a login response: a required device-binding result plus token and verification parts that
 * default to empty instances, not null, when they are omitted.
 */
package com.brivevex.byon.core.model.remote.auth.user

import com.brivevex.byon.core.model.remote.auth.ResponseDeviceBinding
import verification.VerificationRecipient

data class ResponseLogin(
    val deviceBindingResponse: ResponseDeviceBinding,
    val restAuthenticationTokenResponse: ResponseRestAuthenticationToken? = ResponseRestAuthenticationToken(),
    val verification: ResponseVerificationLogin? = ResponseVerificationLogin()
) {
    data class ResponseVerificationLogin(
        val sms: ResponseVerificationMethod? = null
    )

    /**
     * Describes one verification channel, such as the sms entry above; every field may be null.
     */
    data class ResponseVerificationMethod(
        val recipient: VerificationRecipient? = null,
        val body: String? = null,
        val referenceId: String? = null
    )
}
