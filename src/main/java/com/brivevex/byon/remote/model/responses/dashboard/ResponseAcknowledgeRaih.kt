/*
 * Reads an acknowledgement response whose phone and email are VerificationRecipient objects, and
 * flattens it into a RaihSpecEntity along with the transaction status.
 */
package com.brivevex.byon.remote.model.responses.dashboard

import com.brivevex.byon.data.entity.RaihSpecEntity
import verification.VerificationRecipient

data class ResponseAcknowledgeRaih(
    val phoneNumber: VerificationRecipient? = null,
    val email: VerificationRecipient? = null,
    val transactionStatus: String? = null
) {
    fun toEntity(): RaihSpecEntity {
        return RaihSpecEntity(
            phoneNumber = phoneNumber?.value,
            email = email?.value,
            transactionStatus = transactionStatus
        )
    }
}
