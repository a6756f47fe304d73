/*
 * Carries one transaction-history record in JSON form, parsed with Gson, and converts it to and
 * from TransactionHistoryEntity. @SerializedName maps JSON keys such as transactionDate,
 * transDescription, trxDescription, accountCcy and tranCode onto properties with other names. Both
 * conversions copy fields by position, so they rely on the parameter order of both constructors.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TransactionHistoryEntity
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a JSON key that is absent leaves its
 * property null.
 */
data class RemoteTransactionHistory(
    @SerializedName("transactionDate")
    val transactionDateText: String? = null,
    val valueDate: String? = null,
    val transactionCode: String? = null,
    @SerializedName("transDescription")
    val transactionDescription: String? = null,
    @SerializedName("trxDescription")
    val additionalDescription: String? = null,
    val sign: String? = null,
    val amount: BigDecimal? = null,
    val balance: BigDecimal? = null,
    val transactionStatus: String? = null,
    @SerializedName("accountCcy")
    val accountCurrency: String? = null,
    val dealId: String? = null,
    @SerializedName("tranCode")
    val code: String? = null,
    val status: String? = null,
    val description: String? = null,
    val title: String? = null,
    val historyId: String? = null,
    val isHaveReceipt: Boolean? = null
) {
    /**
     * Values go to the entity constructor by position, and only isHaveReceipt is passed by name;
     * many fields share String or BigDecimal types, so reordering parameters shifts values without
     * a compile error.
     */
    fun toEntity(): TransactionHistoryEntity = TransactionHistoryEntity(
        transactionDateText,
        valueDate,
        transactionCode,
        transactionDescription,
        additionalDescription,
        sign,
        amount,
        balance,
        transactionStatus,
        accountCurrency,
        dealId,
        code,
        description,
        title,
        transactionStatus,
        historyId,
        isHaveReceipt = isHaveReceipt
    )

    companion object {
        // A null entity yields an instance whose properties are all null; transactionDateText is
        // filled from the entity's transactionDateInIso.
        fun fromEntity(entity: TransactionHistoryEntity?) = RemoteTransactionHistory(
            entity?.transactionDateInIso,
            entity?.valueDate,
            entity?.transactionCode,
            entity?.transactionDescription,
            entity?.additionalDescription,
            entity?.sign,
            entity?.amount,
            entity?.balance,
            entity?.transactionStatus,
            entity?.accountCurrency,
            entity?.dealId,
            entity?.code,
            entity?.transactionStatus,
            entity?.description,
            entity?.title,
            entity?.historyId,
            entity?.isHaveReceipt
        )
    }
}
