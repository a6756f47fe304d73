/*
 * Builds the password re-creation request from a CredentialSpecEntity, wrapping the user name and
 * cif in VerificationRecipient and copying the data block unchanged.
 */
package com.brivevex.byon.remote.model.requests.user

import com.brivevex.byon.data.entity.CredentialSpecEntity
import verification.VerificationRecipient

data class RequestReCreatePassword(
        val cif: VerificationRecipient? = null,
        val userName: VerificationRecipient? = null,
        val dataBlock: String? = null
) {
    companion object {
        /**
         * Named arguments let the order here differ from the constructor's with no effect; a null
         * entity gives a null dataBlock.
         */
        fun fromEntity(from: CredentialSpecEntity?): RequestReCreatePassword {
            return RequestReCreatePassword(
                    userName = VerificationRecipient(from?.userName),
                    cif = VerificationRecipient(from?.cif),
                    dataBlock = from?.dataBlock
            )
        }
    }
}
