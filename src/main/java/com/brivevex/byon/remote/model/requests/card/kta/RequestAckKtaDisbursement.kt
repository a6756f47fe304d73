/*
 * Builds the request body for acknowledging a KTA disbursement from a KtaDisbursementSpecEntity.
 * The top-level fromEntity copies the spec's scalar fields and passes each nested part to that
 * part's own fromEntity. Each nested fromEntity returns an object even for a null entity, so a
 * null spec still yields a request whose nested objects exist but hold only nulls. Each class
 * overrides toString to list its fields.
 */
package com.brivevex.byon.remote.model.requests.card.kta

import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.DescriptionEntity
import com.brivevex.byon.data.entity.KtaDisbursementSpecEntity
import com.brivevex.byon.data.entity.OptionEntity
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default. Fields marked SerializedName go out under the given
 * wire name: for example, loanPaymentMethod is sent as code and tacIdentifiers as tacId.
 */
data class RequestAckKtaDisbursement(
    val installmentInfo: InstallmentInfo? = null,
    @SerializedName("accountNo")
    val accountNumber: String? = null,
    val productCode: String? = null,
    @SerializedName("code")
    val loanPaymentMethod: String? = null,
    val amount: BigDecimal? = null,
    val provisionFee: BigDecimal? = null,
    val adminFee: BigDecimal? = null,
    val stampDutyFee: BigDecimal? = null,
    val conversionFee: BigDecimal? = null,
    val tenor: Tenor? = null,
    @SerializedName("interest")
    val interestRate: String? = null,
    val disbursedAmount: BigDecimal? = null,
    val isInstallment: Boolean? = null,
    @SerializedName("tacId")
    val tacIdentifiers: List<String>? = null,
    val disbursementAccount: RequestDisbursementAccount? = null
) {

    data class InstallmentInfo(
        val title: String? = null,
        val value: String? = null
    ) {

        companion object {
            /**
             * A null entity gives an InstallmentInfo with title and value both null, never a null
             * InstallmentInfo.
             */
            fun fromEntity(entity: DescriptionEntity?) = InstallmentInfo(
                entity?.title,
                entity?.value
            )
        }

        override fun toString(): String = "InstallmentInfo(title=$title, value=$value)"
    }

    data class Tenor(
        val code: String? = null,
        val title: String? = null
    ) {

        companion object {
            /**
             * Copies code and title from the OptionEntity; a null entity gives a Tenor holding two
             * nulls.
             */
            fun fromEntity(entity: OptionEntity?) = Tenor(
                entity?.code,
                entity?.title
            )
        }

        override fun toString(): String = "Tenor(code=$code, title=$title)"
    }

    data class RequestDisbursementAccount(
        val cif: String? = null,
        val productCode: String? = null,
        val productName: String? = null,
        val accountNo: String? = null,
        val accountType: String? = null,
        val accountName: String? = null,
        val accountCcy: String? = null,
        val branchCode: String? = null,
        val mcBit: String? = null,
        val accountId: String? = null
    ) {

        companion object {
            /**
             * Arguments are positional, so their order must match the constructor's ten String
             * parameters. Swapping two of them would compile and silently exchange values such as
             * accountNo and accountId.
             */
            fun fromEntity(entity: BankAccountEntity?) = RequestDisbursementAccount(
                entity?.cif,
                entity?.productCode,
                entity?.productName,
                entity?.accountNo,
                entity?.accountType,
                entity?.accountName,
                entity?.accountCcy,
                entity?.branchCode,
                entity?.mcBit,
                entity?.accountId
            )
        }

        /**
         * Lists all ten fields, including cif, accountNo and accountName, so printing this object
         * shows those account details.
         */
        override fun toString(): String = "RequestDisbursementAccount(cif=$cif, productCode=$productCode, productName=$productName, accountNo=$accountNo, accountType=$accountType, accountName=$accountName, accountCcy=$accountCcy, branchCode=$branchCode, mcBit=$mcBit, accountId=$accountId)"


    }

    companion object {
        /**
         * Arguments are positional. conversionFee and isInstallment are passed as literal nulls,
         * so they stay unset whatever the entity holds. loanPaymentMethod becomes null when either
         * the entity or its paymentMethod is null.
         */
        fun fromEntity(entity: KtaDisbursementSpecEntity?) = RequestAckKtaDisbursement(
            InstallmentInfo.fromEntity(entity?.installmentInfo),
            entity?.accountNumber,
            entity?.productCode,
            entity?.paymentMethod?.code,
            entity?.amount,
            entity?.provisionFee,
            entity?.adminFee,
            entity?.stampDutyFee,
            null,
            Tenor.fromEntity(entity?.tenor),
            entity?.interestRate,
            entity?.disbursedAmount,
            null,
            entity?.tacIdentifiers,
            RequestDisbursementAccount.fromEntity(entity?.disbursementAccount)
        )
    }

    /**
     * Nested objects appear through their own toString overrides, so printing a request expands
     * all three parts inline.
     */
    override fun toString(): String = "RequestAckKtaDisbursement(installmentInfo=$installmentInfo, accountNumber=$accountNumber, productCode=$productCode, loanPaymentMethod=$loanPaymentMethod, amount=$amount, provisionFee=$provisionFee, adminFee=$adminFee, stampDutyFee=$stampDutyFee, conversionFee=$conversionFee, tenor=$tenor, interestRate=$interestRate, disbursedAmount=$disbursedAmount, isInstallment=$isInstallment, tacIdentifiers=$tacIdentifiers, disbursementAccount=$disbursementAccount)"
}
