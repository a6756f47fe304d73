/*
 * Converts a transaction result model to and from its persistence entity, field by field,
 * including the nested thematic menu types. toEntity walks down from the result through
 * ThematicMenu to Thematic, and fromEntity rebuilds the same tree from the entity side. The two
 * directions treat missing nested objects differently: toEntity keeps a null nested value as null,
 * while ThematicMenu.fromEntity and Thematic.fromEntity return an object even for null input. The
 * @JsonFieldName annotations give recipient and transactionCurrency the names "recipients" and
 * "transactionCcy", which differ from their property names.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ThematicEntity
import com.brivevex.byon.data.entity.ThematicMenuEntity
import com.brivevex.byon.data.entity.TransactionResultEntity
import json.JsonFieldName
import java.math.BigDecimal

/**
 * Every property is nullable and defaults to null, so an instance with no fields set is valid, and
 * a value that is absent stays null. Because all parameters have defaults, the JVM class also gets
 * a no-argument constructor.
 */
data class RemoteTransactionResult(
    val errorCode: String? = null,
    val errorDesc: String? = null,
    val transactionCode: String? = null,
    val transactionId: String? = null,

    @field:JsonFieldName("recipients")
    val recipient: RemoteBankAccount? = null,

    val transactionTitle: String? = null,
    val transactionStatus: String? = null,
    val transactionAmount: BigDecimal? = null,
    val totalAmountDescription: String? = null,

    @field:JsonFieldName("transactionCcy")
    val transactionCurrency: String? = null,

    val transactionDate: String? = null,
    val headlines: List<RemoteDescription>? = null,
    val descriptions: List<RemoteDescription>? = null,
    val productCategoryTypeId: String? = null,

    val footnote: String? = null,
    val transactionStatusTitle: String? = null,
    val transactionStatusSubtitle: String? = null,
    val tips: RemoteTips? = null,
    val thematicMenu: ThematicMenu? = null,
    val customPrefixAmount: String? = null,
    val isShowDecimalTrailing: Boolean? = null
) {
    /**
     * Holds display data for a thematic entry; its seven fields map one to one onto ThematicEntity
     * with no change to their values.
     */
    data class Thematic(
        val backgroundColors: List<String>? = null,
        val fontColor: String? = null,
        val imageUrl: String? = null,
        val title: String? = null,
        val description: String? = null,
        val value: String? = null,
        val note: String? = null
    ) {
        fun toEntity(): ThematicEntity {
            return ThematicEntity(
                title = title,
                backgroundColors = backgroundColors,
                fontColor = fontColor,
                imageUrl = imageUrl,
                description = description,
                value = value,
                note = note
            )
        }

        companion object {
            /**
             * Accepts a null entity and returns a Thematic whose fields are all null rather than
             * returning null, so a caller always gets an object back.
             */
            fun fromEntity(data: ThematicEntity?): Thematic {
                return Thematic(
                    backgroundColors = data?.backgroundColors,
                    fontColor = data?.fontColor,
                    imageUrl = data?.imageUrl,
                    title = data?.title,
                    description = data?.description,
                    value = data?.value,
                    note = data?.note
                )
            }
        }
    }

    /**
     * Groups a title and image with an optional Thematic, which is the part that is converted
     * recursively.
     */
    data class ThematicMenu(
        val title: String? = null,
        val imageUrl: String? = null,
        val thematic: Thematic? = null
    ) {
        /**
         * A null thematic stays null in the entity, because the safe call skips toEntity.
         */
        fun toEntity(): ThematicMenuEntity {
            return ThematicMenuEntity(
                title = title,
                imageUrl = imageUrl,
                thematic = thematic?.toEntity()
            )
        }

        companion object {
            /**
             * Always builds a Thematic, even when data or data.thematic is null. For example, a
             * null entity gives ThematicMenu(null, null, Thematic(all null)), and calling toEntity
             * on that gives a ThematicMenuEntity holding an all-null ThematicEntity rather than a
             * null one.
             */
            fun fromEntity(data: ThematicMenuEntity?): ThematicMenu {
                return ThematicMenu(
                    title = data?.title,
                    imageUrl = data?.imageUrl,
                    thematic = Thematic.fromEntity(data?.thematic)
                )
            }
        }
    }

    /**
     * Scalars, including the BigDecimal amount, are passed through as they are. Nested objects go
     * through their own toEntity only when they are non-null. A null headlines or descriptions
     * list stays null, and an empty list maps to an empty list.
     */
    fun toEntity(): TransactionResultEntity {
        return TransactionResultEntity(
            errorCode = errorCode,
            errorDesc = errorDesc,
            transactionCode = transactionCode,
            transactionId = transactionId,
            recipient = recipient?.toEntity(),
            transactionTitle = transactionTitle,
            transactionStatus = transactionStatus,
            transactionAmount = transactionAmount,
            totalAmountDescription = totalAmountDescription,
            transactionCurrency = transactionCurrency,
            transactionDate = transactionDate,
            headlines = headlines?.map { it.toEntity() },
            descriptions = descriptions?.map { it.toEntity() },
            productCategoryTypeId = productCategoryTypeId,
            footnote = footnote,
            transactionStatusTitle = transactionStatusTitle,
            transactionStatusSubtitle = transactionStatusSubtitle,
            tips = tips?.toEntity(),
            thematicMenu = thematicMenu?.toEntity(),
            customPrefixAmount = customPrefixAmount,
            isShowDecimalTrailing = isShowDecimalTrailing
        )
    }

    companion object {
        /**
         * With null input, every scalar field and both lists come out null. Recipient, tips and
         * thematicMenu are filled from whatever their own fromEntity returns for null, which for
         * thematicMenu is a non-null ThematicMenu.
         */
        fun fromEntity(data: TransactionResultEntity?): RemoteTransactionResult {
            return RemoteTransactionResult(
                errorCode = data?.errorCode,
                errorDesc = data?.errorDesc,
                transactionCode = data?.transactionCode,
                transactionId = data?.transactionId,
                recipient = RemoteBankAccount.fromEntity(data?.recipient),
                transactionTitle = data?.transactionTitle,
                transactionStatus = data?.transactionStatus,
                transactionAmount = data?.transactionAmount,
                totalAmountDescription = data?.totalAmountDescription,
                transactionCurrency = data?.transactionCurrency,
                transactionDate = data?.transactionDate,
                headlines = data?.headlines?.map { RemoteDescription.fromEntity(it) },
                descriptions = data?.descriptions?.map { RemoteDescription.fromEntity(it) },
                productCategoryTypeId = data?.productCategoryTypeId,
                footnote = data?.footnote,
                transactionStatusTitle = data?.transactionStatusTitle,
                transactionStatusSubtitle = data?.transactionStatusSubtitle,
                tips = RemoteTips.fromEntity(data?.tips),
                thematicMenu = ThematicMenu.fromEntity(data?.thematicMenu),
                customPrefixAmount = data?.customPrefixAmount,
                isShowDecimalTrailing = data?.isShowDecimalTrailing
            )
        }
    }
}
