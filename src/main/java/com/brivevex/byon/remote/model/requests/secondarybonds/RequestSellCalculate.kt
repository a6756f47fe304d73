/*
 * Defines the JSON request body for a secondary-bond sell calculation and builds it from a stored
 * redeem spec. Gson field names come from the SerializedName annotations, so several Kotlin names
 * differ from the wire keys: bondsId is sent as "cifId", sourceAccount as "source" and
 * recipientAccount as "sourceOfFund". RequestSellCalculate.fromEntity copies the amount and the
 * capability fields. It converts the source account through RemoteInvestmentProduct.fromEntity and
 * the recipient account through RequestRecipientAccount.fromEntity.
 */
package com.brivevex.byon.remote.model.requests.secondarybonds

import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.BondsRedeemSpecEntity
import com.brivevex.byon.remote.model.RemoteAccountBalance
import com.brivevex.byon.remote.model.RemoteInvestmentProduct
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so an instance can be built with any subset of
 * fields. The annotated properties serialize under their annotation names rather than their Kotlin
 * names.
 */
data class RequestSellCalculate(
    // The amount of bonds to sell
    val amount: BigDecimal? = null,
    @SerializedName("cifId")
    val bondsId: String? = null,
    // The security code/number
    @SerializedName("securityNo")
    val securityNumber: String? = null,
    // The product account no
    @SerializedName("productAccountNo")
    val productAccountNumber: String? = null,
    // The product code
    val productCode: String? = null,
    // The product name
    val productName: String? = null,
    // The product description
    val productDescription: String? = null,
    // The currency of the product
    val productCurrency: String? = null,
    // The category of the product
    val productCategory: String? = null,
    // The risk profile of the product
    val productRiskProfile: String? = null,
    // The year performance of the product in percent value
    val yearPerformancePercent: BigDecimal? = null,
    // The face value of the product
    val faceValue: BigDecimal? = null,
    // The maturity date of the bonds in iso format value
    @SerializedName("maturityDate")
    val maturityDateInIso: String? = null,
    // The settlement date in iso format value
    @SerializedName("settlementDate")
    val settlementDateInIso: String? = null,
    // The suitability bit
    @SerializedName("suitabilityBit")
    val isSuitabilityBit: Boolean? = null,
    // The nav amount of the product
    val navAmount: BigDecimal? = null,
    // The tax
    val tax: BigDecimal? = null,
    // The capital price
    val capitalPrice: BigDecimal? = null,
    // The transaction fee
    @SerializedName("transactionFee")
    val fee: BigDecimal? = null,
    // The source account of the sale
    @SerializedName("source")
    val sourceAccount: RemoteInvestmentProduct? = null,
    // The recipient account of the sale
    @SerializedName("sourceOfFund")
    val recipientAccount: RequestRecipientAccount? = null,
    @SerializedName("isSyariah")
    val isSharia: Boolean? = null
) {
    /**
     * Account receiving the sale proceeds, serialized under "sourceOfFund". Its property names
     * match its JSON keys because none is annotated.
     */
    data class RequestRecipientAccount(
        val accountBalances: List<RemoteAccountBalance>? = null,
        val accountId: String? = null,
        val accountNo: String? = null,
        val accountType: String? = null,
        val labelDebitAccount: String? = null,
        val branchCode: String? = null,
        val cif: String? = null,
        val mcBit: String? = null,
        val productCode: String? = null,
        val productName: String? = null
    ) {
        companion object {
            /**
             * A null entity still yields a non-null RequestRecipientAccount whose fields are all
             * null. Only accountBalances needs conversion; the other fields are copied directly.
             */
            fun fromEntity(entity: BankAccountEntity?): RequestRecipientAccount {
                // accountBalances stays null when the entity or its list is null; otherwise each
                // balance is converted in order, so an empty list stays empty.
                return RequestRecipientAccount(
                    accountBalances = entity?.accountBalances?.map { item ->
                        return@map RemoteAccountBalance.fromEntity(item)
                    },
                    accountId = entity?.accountId,
                    accountNo = entity?.accountNo,
                    accountType = entity?.accountType,
                    labelDebitAccount = entity?.labelDebitAccount,
                    branchCode = entity?.branchCode,
                    cif = entity?.cif,
                    mcBit = entity?.mcBit,
                    productCode = entity?.productCode,
                    productName = entity?.productName
                )
            }
        }
    }

    companion object {
        /**
         * Returns a non-null request even for a null entity, with each field falling back to null
         * wherever its source is missing.
         */
        fun fromEntity(entity: BondsRedeemSpecEntity?): RequestSellCalculate {
            // All product and pricing fields are read from capability, so a null capability leaves
            // them null while amount, which is read from the entity itself, can still be set.
            val convertedInformation = entity?.capability
            // The source account is converted even when entity or its sourceAccount is null; the
            // outcome then depends entirely on RemoteInvestmentProduct.fromEntity.
            val debitAccount = RemoteInvestmentProduct.fromEntity(entity?.sourceAccount)
            // This is always a non-null object, because RequestRecipientAccount.fromEntity never
            // returns null.
            val creditAccount = RequestRecipientAccount.fromEntity(entity?.recipientAccount)

            // productCode and productName here come from capability, not from either account, so
            // they can differ from the recipient account's own productCode and productName.
            return RequestSellCalculate(
                amount = entity?.amount,
                bondsId = convertedInformation?.bondsId,
                securityNumber = convertedInformation?.securityNumber,
                productAccountNumber = convertedInformation?.productAccountNumber,
                productCode = convertedInformation?.productCode,
                productName = convertedInformation?.productName,
                productDescription = convertedInformation?.productDescription,
                productCurrency = convertedInformation?.productCurrency,
                productCategory = convertedInformation?.productCategory,
                productRiskProfile = convertedInformation?.productRiskProfile,
                yearPerformancePercent = convertedInformation?.yearPerformancePercent,
                faceValue = convertedInformation?.faceValue,
                maturityDateInIso = convertedInformation?.maturityDateInIso,
                settlementDateInIso = convertedInformation?.settlementDateInIso,
                isSuitabilityBit = convertedInformation?.isSuitabilityBit,
                navAmount = convertedInformation?.navAmount,
                tax = convertedInformation?.tax,
                capitalPrice = convertedInformation?.capitalPrice,
                fee = convertedInformation?.fee,
                sourceAccount = debitAccount,
                recipientAccount = creditAccount,
                isSharia = convertedInformation?.isSharia
            )
        }
    }
}
