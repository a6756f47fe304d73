/*
 * Wraps the transaction id of a spec entity in a validate request; a null entity or id leaves the
 * field null.
 */
package com.brivevex.byon.remote.model.requests.cif.beyondbanking

import com.brivevex.byon.data.entity.BeyondBankingSpecEntity

data class RequestBeyondBankingValidate(

    val transactionId: String? = null

) {
    companion object {
        fun fromEntity(entity: BeyondBankingSpecEntity?): RequestBeyondBankingValidate {
            return RequestBeyondBankingValidate(
                transactionId = entity?.transactionId
            )
        }
    }
}
