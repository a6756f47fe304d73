/*
 * Maps a JSON summary response for an account hold, with hold amount, period, penalty and gift
 * terms, into the app's entity types. Deserialization fills the nested data classes, and
 * @field:JsonFieldName ties differently named JSON keys to their properties. The outer toEntity
 * builds a Tanda360HoldSpecEntity and calls the toEntity of each nested class, so conversion runs
 * top down in one call. Nothing is shared between instances, and no call order is needed beyond
 * deserializing first.
 */
package com.brivevex.byon.remote.model.responses.account.tanda.hold.hadiah

import com.brivevex.byon.data.entity.AdditionalInfoEntity
import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.CurrencyEntity
import com.brivevex.byon.data.entity.ProductPackageEntity
import com.brivevex.byon.data.entity.ProductTenorEntity
import com.brivevex.byon.data.entity.Tanda360HoldSpecEntity
import com.brivevex.byon.data.entity.TncEntity
import com.brivevex.byon.remote.model.RemoteBankAccount
import com.brivevex.byon.remote.model.RemoteBankLocation
import com.brivevex.byon.remote.model.RemoteDescription

import java.math.BigDecimal

import json.JsonFieldName

/**
 * Every property defaults to null so the deserializer can leave out any key that is missing, and
 * callers must expect nulls throughout.
 */
data class ResponseTandaHoldHadiahSummary(
        val email: String? = null,
        @field:JsonFieldName("groupProgCode")
        val programGroupCode: String? = null,
        val title: String? = null,
        val productTenor: ProductTenor? = null,
        @field:JsonFieldName("pickupBranch")
        val branch: RemoteBankLocation? = null,
        @field:JsonFieldName("sourceOfFund")
        val sourceAccount: RemoteBankAccount? = null,
        val tacCode: String? = null,
        val summaries: List<RemoteDescription>? = null,
        val transactionId: String? = null,
        @field:JsonFieldName("note")
        val message: String? = null,
        val info: ResponseAdditionalInfo? = null
) {
    /**
     * One hold term: JSON "holdPeriod" lands in tenor, "holdAmount" in amount, and
     * "availableAfter" in availableAfterInMonth.
     */
    data class ProductTenor(
            val penaltyType: String? = null,
            val penalty: Amount? = null,
            val giftAmount: Amount? = null,
            val giftAmountType: String? = null,
            val giftType: String? = null,
            @field:JsonFieldName("availableAfter")
            val availableAfterInMonth: Int? = null,
            val availabilityDate: String? = null,
            @field:JsonFieldName("holdAmount")
            val amount: Amount? = null,
            val holdAmountType: String? = null,
            @field:JsonFieldName("holdPeriod")
            val tenor: Int? = null,
            val programCode: String? = null,
            val giftCode: String? = null,
            val holdCode: String? = null,
            val holdReason: String? = null,
            val penaltyPercentage: BigDecimal? = null,
            val maturityDate: String? = null
    ) {
        /**
         * Copies each field one to one; nested Amount values go through Amount.toEntity, and a
         * null Amount stays null rather than becoming an empty entity.
         */
        fun toEntity(): ProductTenorEntity = ProductTenorEntity(
                amount = amount?.toEntity(),
                tenor = tenor,
                penalty = penalty?.toEntity(),
                penaltyPercentage = penaltyPercentage,
                penaltyType = penaltyType,
                giftCode = giftCode,
                giftAmount = giftAmount?.toEntity(),
                giftAmountType = giftAmountType,
                giftType = giftType,
                programCode = programCode,
                availableAfterInMonth = availableAfterInMonth,
                availabilityDate = availabilityDate,
                maturityDate = maturityDate,
                holdCode = holdCode,
                holdAmountType = holdAmountType,
                holdReason = holdReason
        )
    }

    data class Amount(
            val value: BigDecimal? = null,
            @field:JsonFieldName("ccy")
            val currency: String? = null
    ) {
        /**
         * Always builds a CurrencyEntity, even when currency is null, so a missing "ccy" gives
         * CurrencyEntity(code = null) rather than a null currency; for example value 500000 with
         * ccy "IDR" becomes AmountEntity(500000, CurrencyEntity("IDR")).
         */
        fun toEntity(): AmountEntity = AmountEntity(
                value = value, currency = CurrencyEntity(code = currency)
        )
    }

    /**
     * The flat programGroupCode, title and productTenor are regrouped into one
     * ProductPackageEntity, created even when all three are null; TncEntity is likewise always
     * created from tacCode, while account, branch, info and summaries stay null when absent.
     */
    fun toEntity(): Tanda360HoldSpecEntity = Tanda360HoldSpecEntity(
            selectedProductPackage = ProductPackageEntity(programGroupCode = programGroupCode, title = title, selectedProductTenor = productTenor?.toEntity()),
            email = email,
            transactionId = transactionId,
            sourceAccount = sourceAccount?.toEntity(),
            branch = branch?.toEntity(),
            tnc = TncEntity(tacCode),
            info = info?.toEntity(),
            summaries = summaries?.map { it.toEntity() },
            message = message
    )

    data class ResponseAdditionalInfo(
            val title: String? = null,
            val descriptions: List<String>? = null
    ) {
        // Passes title and descriptions through unchanged, so a null list stays null.
        fun toEntity(): AdditionalInfoEntity = AdditionalInfoEntity(
                title = title, descriptions = descriptions
        )
    }
}
