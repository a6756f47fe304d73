/*
 * Converts a transaction result between a data-layer record whose fields may all be missing and a
 * domain model, in both directions. toModel fills each absent field with a fallback: empty strings
 * and lists through orEmpty, the amount and flag through orZero and orFalse, and
 * default-constructed BankAccount, Tips and ThematicMenu objects. Nested entities and list items
 * are converted by their own toModel. fromModel copies the model's values straight back and
 * rebuilds nested entities through their companion fromModel, so after a round trip the entity
 * holds the fallbacks toModel chose rather than the original nulls.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.ThematicMenu
import com.brivevex.byon.domain.model.Tips
import com.brivevex.byon.domain.model.TransactionResult
import extensions.orFalse
import extensions.orZero
import java.math.BigDecimal
import mapper.EntityMapper

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * fields; absence is only resolved when toModel runs.
 */
data class TransactionResultEntity(
    val errorCode: String? = null,
    val errorDesc: String? = null,
    val transactionCode: String? = null,
    val transactionId: String? = null,
    val recipient: BankAccountEntity? = null,
    val transactionTitle: String? = null,
    val transactionStatus: String? = null,
    val transactionAmount: BigDecimal? = null,
    val totalAmountDescription: String? = null,
    val transactionCurrency: String? = null,
    val transactionDate: String? = null,
    val headlines: List<DescriptionEntity>? = null,
    val descriptions: List<DescriptionEntity>? = null,
    val productCategoryTypeId: String? = null,
    val footnote: String? = null,
    val transactionStatusTitle: String? = null,
    val transactionStatusSubtitle: String? = null,
    val tips: TipsEntity? = null,
    val thematicMenu: ThematicMenuEntity? = null,
    val customPrefixAmount: String? = null,
    val isShowDecimalTrailing: Boolean? = null
): EntityMapper<TransactionResult> {
    /**
     * Example: an entity holding only transactionId = "T1" gives a model with transactionId "T1",
     * errorCode "", empty headlines and descriptions, recipient BankAccount(), and an amount and
     * flag from orZero and orFalse.
     */
    override fun toModel(): TransactionResult {
        // A null headlines or descriptions list is never mapped; the safe call yields null and
        // orEmpty turns it into an empty list, while a present list is converted item by item in
        // order.
        return TransactionResult(
            errorCode = errorCode.orEmpty(),
            errorDesc = errorDesc.orEmpty(),
            transactionCode = transactionCode.orEmpty(),
            transactionId = transactionId.orEmpty(),
            recipient = recipient?.toModel() ?: BankAccount(),
            transactionTitle = transactionTitle.orEmpty(),
            transactionStatus = transactionStatus.orEmpty(),
            transactionAmount = transactionAmount.orZero(),
            totalAmountDescription = totalAmountDescription.orEmpty(),
            transactionCurrency = transactionCurrency.orEmpty(),
            transactionDate = transactionDate.orEmpty(),
            headlines = headlines?.map { it.toModel() }.orEmpty(),
            descriptions = descriptions?.map { it.toModel() }.orEmpty(),
            productCategoryTypeId = productCategoryTypeId.orEmpty(),
            footnote = footnote.orEmpty(),
            transactionStatusTitle = transactionStatusTitle.orEmpty(),
            transactionStatusSubtitle = transactionStatusSubtitle.orEmpty(),
            tips = tips?.toModel() ?: Tips(),
            thematicMenu = thematicMenu?.toModel() ?: ThematicMenu(),
            customPrefixAmount = customPrefixAmount.orEmpty(),
            isShowDecimalTrailing = isShowDecimalTrailing.orFalse()
        )
    }

    companion object {
        /**
         * Nested recipient, tips and thematicMenu always go through their entity's fromModel, even
         * when they hold default objects, and both lists keep their order.
         */
        fun fromModel(model: TransactionResult): TransactionResultEntity {
            return TransactionResultEntity(
                errorCode = model.errorCode,
                errorDesc = model.errorDesc,
                transactionCode = model.transactionCode,
                transactionId = model.transactionId,
                recipient = BankAccountEntity.fromModel(model.recipient),
                transactionTitle = model.transactionTitle,
                transactionStatus = model.transactionStatus,
                transactionAmount = model.transactionAmount,
                totalAmountDescription = model.totalAmountDescription,
                transactionCurrency = model.transactionCurrency,
                transactionDate = model.transactionDate,
                headlines = model.headlines.map { DescriptionEntity.fromModel(it) },
                descriptions = model.descriptions.map { DescriptionEntity.fromModel(it) },
                productCategoryTypeId = model.productCategoryTypeId,
                footnote = model.footnote,
                transactionStatusTitle = model.transactionStatusTitle,
                transactionStatusSubtitle = model.transactionStatusSubtitle,
                tips = TipsEntity.fromModel(model.tips),
                thematicMenu = ThematicMenuEntity.fromModel(model.thematicMenu),
                customPrefixAmount = model.customPrefixAmount,
                isShowDecimalTrailing = model.isShowDecimalTrailing
            )
        }
    }
}
