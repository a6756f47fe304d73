/*
 * Holds a parsed disbursement summary response and turns it into a KtaDisbursementSpecEntity. The
 * nested account and each description convert through their own toEntity calls, and the other
 * fields are copied as they are.
 */
package com.brivevex.byon.remote.model.responses.card.kta

import com.brivevex.byon.data.entity.KtaDisbursementSpecEntity
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemoteDescription
import java.math.BigDecimal
import json.JsonFieldName

/**
 * Every field is nullable and defaults to null, so an instance can be built from any subset of
 * values. The tnc field is bound to the JSON name "tacCode" through the annotation on its backing
 * field.
 */
data class ResponseSummaryKtaDisbursement(
        val disbursementAccount: RemoteBankAccount? = null,
        val summaries: List<RemoteDescription>? = null,
        val note: String? = null,
        val disbursedAmount: BigDecimal? = null,
        val currency: String? = null,
        @field:JsonFieldName("tacCode")
        val tnc: String? = null
) {
        /**
         * Names change on the way to the entity: disbursedAmount becomes amount. A null list
         * stays null rather than empty.
         */
        fun toEntity(): KtaDisbursementSpecEntity {
                // The safe call on disbursementAccount gives a null account in the entity without
                // calling toEntity.
                return KtaDisbursementSpecEntity(
                        disbursementAccount = disbursementAccount?.toEntity(),
                        summaries = summaries?.map { it.toEntity() },
                        note = note,
                        amount = disbursedAmount,
                        currency = currency,
                        tnc = tnc
                )
        }
}
