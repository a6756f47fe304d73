/*
 * Maps a Gson-parsed credit card installment list response into data-layer entities. Gson reads
 * the outer list from the "transactionDetails" key and each detail's installments from "listIPP".
 * The outer toEntity calls toEntity on every detail, which in turn calls toEntity on every
 * installment.
 */
package com.brivevex.byon.remote.model.responses.dashboard

import com.brivevex.byon.data.entity.TransactionCreditCardHistoriesEntity
import com.brivevex.byon.data.entity.TransactionCreditCardHistoryEntity
import com.brivevex.byon.remote.model.RemoteTransactionInstallment
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class ResponseGetCreditCardInstallmentList(

    @field:SerializedName("transactionDetails")
    val transactionList: List<ResponseTransactionDetails>? = null

) {

    /**
     * A null transaction list stays null in the entity rather than becoming empty, and an empty
     * list maps to an empty list.
     */
    fun toEntity(): TransactionCreditCardHistoriesEntity {
        return TransactionCreditCardHistoriesEntity(
            transactionList = this.transactionList?.map { it.toEntity() }
        )
    }

    data class ResponseTransactionDetails(
        @field:SerializedName("transactionDate")
        val transactionDateInIso: String? = null,

        @field:SerializedName("description")
        val transactionDescription: String? = null,

        val amount: BigDecimal? = null,

        val currencyCode: String? = null,

        @field:SerializedName("authCode")
        val authenticationCode: String? = null,

        @field:SerializedName("listIPP")
        val installments: List<RemoteTransactionInstallment>? = null
    ) {

        /**
         * Copies each field one to one; a null installments list stays null, just like the outer
         * list.
         */
        fun toEntity(): TransactionCreditCardHistoryEntity {
            return TransactionCreditCardHistoryEntity(
                transactionDateInIso = this.transactionDateInIso,
                authenticationCode = this.authenticationCode,
                transactionDescription = this.transactionDescription,
                amount = this.amount,
                currencyCode = this.currencyCode,
                installments = this.installments?.map { it.toEntity() }
            )
        }

    }


}
