/*
 * Maps a credit-card installment validation response into entities. The outer toEntity converts
 * each transaction entry through the nested class's toEntity and wraps the list with the session
 * id. A missing transaction list gives an entity with a null list, not an empty one, because the
 * safe call skips map while let still runs.
 */
package com.brivevex.byon.remote.model.responses.card.credit

import com.brivevex.byon.data.entity.InstallmentSpecEntity
import com.brivevex.byon.data.entity.InstallmentSpecListEntity
import com.brivevex.byon.remote.model.RemoteTransactionInstallment
import java.math.BigDecimal
import json.JsonFieldName

/**
 * Response for Validate Credit Card Installment
 */
data class ResponseValidateCreditCardInstallment(
    @JsonFieldName("transactionDetails")
    val transactionList: List<ResponseInstallmentSpec>? = null,
    val onlineSessionId: String? = null
) {
    /**
     * Convert to Entity.
     *
     * @return Installment spec list entity.
     */
    fun toEntity(): InstallmentSpecListEntity =
        transactionList?.map { it.toEntity() }.let { rInstallments ->
            InstallmentSpecListEntity(
                transactionList = rInstallments,
                onlineSessionId = onlineSessionId
            )
        }

    /**
     * One entry of the response's transaction details. Its toEntity converts the selected
     * installment plan only when present, so an absent plan yields a null transactionInstallment
     * while the other fields pass through unchanged.
     */
    data class ResponseInstallmentSpec(
        @JsonFieldName("transactionDate")
        val transactionDateInIso: String? = null,
        val description: String? = null,
        val amount: BigDecimal? = null,
        @JsonFieldName("authCode")
        val authenticationCode: String? = null,
        @JsonFieldName("selectedIPP")
        val transactionInstallment: RemoteTransactionInstallment? = null
    ) {
        /**
         * Convert to Entity.
         *
         * @return Installment spec entity.
         */
        fun toEntity(): InstallmentSpecEntity = transactionInstallment?.toEntity().let { rDetail ->
            InstallmentSpecEntity(
                authenticationCode = authenticationCode,
                transactionDateInIso = transactionDateInIso,
                description = description,
                amount = amount,
                transactionInstallment = rDetail
            )
        }
    }
}
