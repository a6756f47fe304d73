/*
 * Turns a paged transaction-history response into data-layer entities. The outer toEntity wraps
 * the three paging numbers in a PaginationEntity and converts each nested Transaction through its
 * own toEntity. Every field is nullable, so a missing JSON key stays null instead of failing.
 */
package com.brivevex.byon.remote.model.responses.dashboard

import com.brivevex.byon.data.entity.OnlineTransactionEntity
import com.brivevex.byon.data.entity.PaginationEntity
import com.brivevex.byon.data.entity.TransactionHistoryEntity

import java.math.BigDecimal

import json.JsonFieldName

/**
 * JSON keys differ from property names here: page, countPerPage and totalAllData fill currentPage,
 * pageSize and totalRecord.
 */
data class ResponseTransactionHistory(

    @field:JsonFieldName("page")
    val currentPage: Int? = null,

    @field:JsonFieldName("countPerPage")
    val pageSize: Int? = null,

    @field:JsonFieldName("totalAllData")
    val totalRecord: Int? = null,

    @field:JsonFieldName("data")
    val transactionHistories: List<Transaction>? = null

) {
    data class Transaction(

        @field:JsonFieldName("transactionDate")
        val transactionDateInIso: String? = null,

        val valueDate: String? = null,

        @field:JsonFieldName("tranCode")
        val transactionCode: String? = null,

        @field:JsonFieldName("transDescription")
        val transactionDescription: String? = null,

        @field:JsonFieldName("trxDescription")
        val additionalDescription: String? = null,

        val sign: String? = null,

        val amount: BigDecimal? = null,

        val balance: BigDecimal? = null

    ) {
        fun toEntity(): TransactionHistoryEntity {
            // Arguments are positional, so reordering these properties or the entity constructor
            // would silently swap same-typed values such as the description strings.
            return TransactionHistoryEntity(
                transactionDateInIso,
                valueDate,
                transactionCode,
                transactionDescription,
                additionalDescription,
                sign,
                amount,
                balance
            )
        }
    }

    fun toEntity(): OnlineTransactionEntity {
        // A null data list gives null histories, not an empty list.
        return OnlineTransactionEntity(
            PaginationEntity(
                currentPage, pageSize, totalRecord
            ), histories = transactionHistories?.map { it.toEntity() }
        )
    }

}
