/*
 * Converts an online transaction filter into the card transaction list request, sending the card
 * number wrapped in a VerificationRecipient under the JSON name pan, together with converted
 * pagination.
 */
package com.brivevex.byon.remote.model.requests.history

import com.brivevex.byon.data.entity.OnlineTransactionFilterEntity
import com.brivevex.byon.remote.model.RemotePagination
import verification.VerificationRecipient
import json.JsonFieldName

data class RequestCardTransactionList(
    @field:JsonFieldName("pan")
    val cardNumber: VerificationRecipient? = null,

    val pagination: RemotePagination? = null,
) {
    companion object {
        /**
         * A null entity still yields a VerificationRecipient, built around a null card number.
         */
        fun fromEntity(entity: OnlineTransactionFilterEntity?) =
            RequestCardTransactionList(
                VerificationRecipient(entity?.cardNumber),
                RemotePagination.fromEntity(entity?.pagination),
            )
    }
}
