/*
 * Builds a status inquiry request that carries only the user name from a CredentialSpecEntity.
 */
package com.brivevex.byon.remote.model.requests.user

import com.brivevex.byon.data.entity.CredentialSpecEntity
import verification.VerificationRecipient

data class RequestInquiryHsmStatus(
        val userName: VerificationRecipient? = null
) {
    companion object {
        /**
         * The user name always goes through VerificationRecipient, even when from is null.
         */
        fun fromEntity(from: CredentialSpecEntity?): RequestInquiryHsmStatus {
            return RequestInquiryHsmStatus(
                    userName = VerificationRecipient(from?.userName)
            )
        }
    }
}
