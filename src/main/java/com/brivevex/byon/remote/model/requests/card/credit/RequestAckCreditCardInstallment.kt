/*
 * Builds the request body that acknowledges converting credit card transactions into installments.
 * The outer fromEntity reads an InstallmentSpecListEntity for the session id and OTP, and passes
 * each listed transaction to the nested fromEntity. That nested mapper turns one
 * InstallmentSpecEntity into a RequestInstallmentSpec and delegates the chosen plan to
 * RemoteTransactionInstallment.fromEntity.
 */
package com.brivevex.byon.remote.model.requests.card.credit

import com.brivevex.byon.data.entity.InstallmentSpecEntity
import com.brivevex.byon.data.entity.InstallmentSpecListEntity
import com.brivevex.byon.remote.model.RemoteTransactionInstallment
import java.math.BigDecimal
import json.JsonFieldName

/**
 * Annotations rename fields on the wire: transactionList becomes transactionDetails, and otp
 * becomes responseCodeOTP.
 */
data class RequestAckCreditCardInstallment(
    @field:JsonFieldName("transactionDetails")
    val transactionList: List<RequestInstallmentSpec>? = null,
    val onlineSessionId: String? = null,
    @field:JsonFieldName("responseCodeOTP")
    val otp: String? = null
) {

    /**
     * One transaction line. It is sent as transactionDate, authCode and selectedIPP instead of the
     * Kotlin property names.
     */
    data class RequestInstallmentSpec(
        @field:JsonFieldName("transactionDate")
        val transactionDateInIso: String? = null,
        val description: String? = null,
        val amount: BigDecimal? = null,
        @field:JsonFieldName("authCode")
        val authenticationCode: String? = null,
        @field:JsonFieldName("selectedIPP")
        val transactionInstallment: RemoteTransactionInstallment? = null
    ) {

        companion object {

            /**
             * A null entity gives null date, description, amount and code; the installment is
             * whatever RemoteTransactionInstallment.fromEntity returns for null.
             */
            fun fromEntity(entity: InstallmentSpecEntity?): RequestInstallmentSpec {
                return RequestInstallmentSpec(
                    transactionDateInIso = entity?.transactionDateInIso,
                    description = entity?.description,
                    amount = entity?.amount,
                    authenticationCode = entity?.authenticationCode,
                    transactionInstallment = RemoteTransactionInstallment.fromEntity(
                        entity?.transactionInstallment
                    )
                )
            }
        }
    }

    companion object {

        /**
         * transactionList stays null when the entity or its list is null. Otherwise map keeps size
         * and order, so three transactions produce three specs in the same sequence.
         */
        fun fromEntity(entity: InstallmentSpecListEntity?): RequestAckCreditCardInstallment {
            return RequestAckCreditCardInstallment(
                transactionList = entity?.transactionList?.map { spec ->
                    RequestInstallmentSpec.fromEntity(spec)
                },
                onlineSessionId = entity?.onlineSessionId,
                otp = entity?.otp
            )
        }
    }
}
