/*
 * Builds the request that validates installment plans for credit card transactions from an
 * installment spec list entity. The outer fromEntity passes each transaction entity to the nested
 * RequestInstallmentSpec.fromEntity. That method in turn hands the selected installment to
 * RemoteTransactionInstallment.fromEntity. SerializedName sets the JSON keys where they differ
 * from the Kotlin property names.
 */
package com.brivevex.byon.remote.model.requests.card.credit

import com.brivevex.byon.data.entity.InstallmentSpecEntity
import com.brivevex.byon.data.entity.InstallmentSpecListEntity
import com.brivevex.byon.remote.model.RemoteTransactionInstallment
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class RequestValidateCreditCardInstallment(
    @SerializedName("transactionDetails") val transactionList: List<RequestInstallmentSpec>? = null
) {
    companion object {
        fun fromEntity(entity: InstallmentSpecListEntity?): RequestValidateCreditCardInstallment {
            return RequestValidateCreditCardInstallment(
                transactionList = entity?.transactionList?.map {
                    RequestInstallmentSpec.fromEntity(it)
                }
            )
        }
    }

    data class RequestInstallmentSpec(
        @SerializedName("transactionDate") val transactionDateInIso: String? = null,
        val description: String? = null,
        val amount: BigDecimal? = null,
        @SerializedName("authCode") val authenticationCode: String? = null,
        @SerializedName("selectedIPP") val transactionInstallment: RemoteTransactionInstallment? = null
    ) {
        companion object {
            /**
             * Each field is null when the entity is null, and the installment call still runs and
             * receives null.
             */
            fun fromEntity(entity: InstallmentSpecEntity?): RequestInstallmentSpec {
                return RequestInstallmentSpec(
                    transactionDateInIso = entity?.transactionDateInIso,
                    description = entity?.description,
                    amount = entity?.amount,
                    authenticationCode = entity?.authenticationCode,
                    transactionInstallment = RemoteTransactionInstallment.fromEntity(entity?.transactionInstallment)
                )
            }
        }
    }
}
