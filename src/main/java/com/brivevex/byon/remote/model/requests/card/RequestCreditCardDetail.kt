/*
 * Builds a credit card detail request from a LoanInfoEntity. The entity's physicalCredential is
 * wrapped in a VerificationRecipient to serve as the card number, and its customer number is
 * copied.
 */
package com.brivevex.byon.remote.model.requests.card

import com.brivevex.byon.data.entity.LoanInfoEntity
import verification.VerificationRecipient

data class RequestCreditCardDetail(
    val cardNumber: VerificationRecipient? = null,
    val customerNumber: String? = null,
) {
    companion object {

        fun fromEntity(entity: LoanInfoEntity?): RequestCreditCardDetail {
            return RequestCreditCardDetail(
                VerificationRecipient(entity?.physicalCredential),
                entity?.customerNumber
            )
        }

    }

}
