/*
 * Builds the KTA disbursement summary request from a KtaDisbursementSpecEntity. The outer
 * fromEntity copies the amounts and fees straight across and passes the installment and tenor
 * parts to their own fromEntity helpers. It also reduces the disbursement account to its account
 * number. Every field is nullable with a null default, so a null source gives nulls everywhere
 * except the two nested objects.
 */
package com.brivevex.byon.remote.model.requests.card.kta

import com.brivevex.byon.data.entity.DescriptionEntity
import com.brivevex.byon.data.entity.KtaDisbursementSpecEntity
import com.brivevex.byon.data.entity.OptionEntity
import java.math.BigDecimal
import json.JsonFieldName

data class RequestSummaryKtaDisbursement(
    val installmentInfo: InstallmentInfo? = null,

    val amount: BigDecimal? = null,

    val provisionFee: BigDecimal? = null,

    val adminFee: BigDecimal? = null,

    val stampDutyFee: BigDecimal? = null,

    val tenor: Tenor? = null,

    @JsonFieldName("interest")
    val interestRate: String? = null,

    val isInstallment: Boolean? = null,

    val disbursedAmount: BigDecimal? = null,

    @JsonFieldName("disburseAccountNo")
    val disbursementAccount: String? = null
) {
    data class InstallmentInfo(
        val title: String? = null,

        val value: String? = null
    ) {
        companion object {
            fun fromEntity(source: DescriptionEntity?): InstallmentInfo = InstallmentInfo(
                title = source?.title,
                value = source?.value
            )
        }
    }

    data class Tenor(
        val code: String? = null,

        val title: String? = null
    ) {
        companion object {
            fun fromEntity(source: OptionEntity?): Tenor = Tenor(
                code = source?.code,
                title = source?.title
            )
        }
    }

    companion object {
        fun fromEntity(source: KtaDisbursementSpecEntity?): RequestSummaryKtaDisbursement = RequestSummaryKtaDisbursement(
            installmentInfo = source?.installmentInfo.let {
                InstallmentInfo.fromEntity(it)
            },
            amount = source?.amount,
            provisionFee = source?.provisionFee,
            adminFee = source?.adminFee,
            stampDutyFee = source?.stampDutyFee,
            tenor = source?.tenor.let {
                Tenor.fromEntity(it)
            },
            interestRate = source?.interestRate,
            isInstallment = null,
            disbursedAmount = source?.disbursedAmount,
            disbursementAccount = source?.disbursementAccount?.accountNo
        )
    }
}
