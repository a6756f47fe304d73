/*
 * Maps a CredentialSpecEntity to a login request: the data block is copied as-is, the bound device
 * goes through RequestDeviceProfile.fromEntity, and the user name goes through
 * VerificationRecipient.
 */
package com.brivevex.byon.remote.model.requests.user

import com.brivevex.byon.data.entity.CredentialSpecEntity
import verification.VerificationRecipient
import json.JsonFieldName

data class RequestLogin(
        val dataBlock: String? = null,
        @JsonFieldName("deviceBindingParameters")
        val bindedDevice: RequestDeviceProfile? = null,
        val userName: VerificationRecipient? = null
) {
    companion object {
        /**
         * When from is null, the safe calls pass null onward, so dataBlock becomes null and both
         * converters receive null.
         */
        fun fromEntity(from: CredentialSpecEntity?): RequestLogin {
            return RequestLogin(
                    dataBlock = from?.dataBlock,
                    bindedDevice = RequestDeviceProfile.fromEntity(from?.bindedDevice),
                    userName = VerificationRecipient(from?.userName)
            )
        }
    }
}
