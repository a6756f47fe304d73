/*
 * Carries a loan conversion specification between its Gson JSON form and KtaConversionSpecEntity.
 * Some JSON keys differ from the property names: for example, "code" fills loanPaymentMethod and
 * "interest" fills interestPercentage. fromEntity and toEntity copy the same fifteen properties in
 * opposite directions, and the two nested objects are converted by their own classes.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.KtaConversionSpecEntity
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every property is nullable with a null default, so a key absent from the JSON leaves its
 * property null. Amounts, fees, tenor and interest are BigDecimal, which keeps the exact decimal
 * digits of the JSON numbers.
 */
data class RemoteKtaConversionSpec(

    val installmentInfo: RemoteDescription? = null,

    @SerializedName("accountNo")
    val accountNumber: String? = null,

    @SerializedName("subLoanNo")
    val subLoanNumber: String? = null,

    @SerializedName("code")
    val loanPaymentMethod: String? = null,

    val revolvingFlag: String? = null,

    val amount: BigDecimal? = null,

    val provisionFee: BigDecimal? = null,

    val disbursementFee: BigDecimal? = null,

    val stampDutyFee: BigDecimal? = null,

    val conversionFee: BigDecimal? = null,

    val tenor: BigDecimal? = null,

    @SerializedName("interest")
    val interestPercentage: BigDecimal? = null,

    val disbursedAmount: BigDecimal? = null,

    @SerializedName("tacId")
    val tacIdentifiers: List<String>? = null,

    val disbursementAccount: RemoteBankAccount? = null

) {
    companion object {
        /**
         * A null entity gives an instance whose scalar properties are all null. The two nested
         * values still go through RemoteDescription.fromEntity and RemoteBankAccount.fromEntity,
         * which receive null in that case.
         */
        fun fromEntity(
            entity: KtaConversionSpecEntity?
        ) = RemoteKtaConversionSpec(
            installmentInfo = RemoteDescription.fromEntity(entity?.installmentInfo),
            accountNumber = entity?.accountNumber,
            subLoanNumber = entity?.subLoanNumber,
            loanPaymentMethod = entity?.loanPaymentMethod,
            revolvingFlag = entity?.revolvingFlag,
            amount = entity?.amount,
            provisionFee = entity?.provisionFee,
            disbursementFee = entity?.disbursementFee,
            stampDutyFee = entity?.stampDutyFee,
            conversionFee = entity?.conversionFee,
            tenor = entity?.tenor,
            interestPercentage = entity?.interestPercentage,
            disbursedAmount = entity?.disbursedAmount,
            tacIdentifiers = entity?.tacIdentifiers,
            disbursementAccount = RemoteBankAccount.fromEntity(
                entity = entity?.disbursementAccount
            )
        )
    }

    /**
     * Safe calls keep a null installmentInfo or disbursementAccount null in the entity. The
     * tacIdentifiers list is passed as the same reference rather than copied.
     */
    fun toEntity() = KtaConversionSpecEntity(
        installmentInfo = installmentInfo?.toEntity(),
        accountNumber = accountNumber,
        subLoanNumber = subLoanNumber,
        loanPaymentMethod = loanPaymentMethod,
        revolvingFlag = revolvingFlag,
        amount = amount,
        provisionFee = provisionFee,
        disbursementFee = disbursementFee,
        stampDutyFee = stampDutyFee,
        conversionFee = conversionFee,
        tenor = tenor,
        interestPercentage = interestPercentage,
        disbursedAmount = disbursedAmount,
        tacIdentifiers = tacIdentifiers,
        disbursementAccount = disbursementAccount?.toEntity()
    )
}
