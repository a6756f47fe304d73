/*
 * Models a page of transactions as read from a remote response, and also builds the same shape
 * from the domain OnlineTransaction so both sources end up in one type. fromModel copies each
 * history entry into a TransactionData and the domain pagination into totalAllData, countPerPage
 * and page, leaving resultCode empty and message at its default.
 */
package com.brivevex.byon.core.model.remote.mfa

import com.brivevex.byon.core.model.remote.dashboard.CreditCardInstallment
import com.brivevex.byon.domain.model.OnlineTransaction
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import decimals.DecimalDefaults

data class LastTransactionResponse(
    val resultCode: String,
    val message: String = "",
    val data: List<TransactionData>,
    val totalAllData: Int,
    val countPerPage: Int,
    val page: Int
) {
    companion object {
        /**
         * Fields of TransactionData with no source in a history entry, such as the remarks, cheque
         * number, gold values, status, auth code and installments, keep their declared defaults,
         * and balance is converted to Double.
         */
        fun fromModel(model: OnlineTransaction) = LastTransactionResponse(
            resultCode = "",
            data = model.histories.map {
                TransactionData(
                    amount = it.amount,
                    balance = it.balance.toDouble(),
                    sign = it.sign,
                    tranCode = it.transactionCode,
                    description = it.transactionDescription,
                    transactionDate = it.transactionDateInIso,
                    trxDescription = it.additionalDescription,
                    historyId = it.historyId,
                    valueDate = it.valueDate
                )
            },
            totalAllData = model.pagination.totalRecord,
            countPerPage = model.pagination.pageSize,
            page = model.pagination.currentPage
        )
    }

    /**
     * Gson reads the description property from the key transDescription and also accepts
     * description as an alternate, while listIpp fills creditCardInstallments.
     */
    data class TransactionData(
        val amount: BigDecimal = DecimalDefaults.defaultValue(),
        val balance: Double = 0.0,
        val chequeNo: String? = "",
        val remark1: String = "",
        val remark2: String = "",
        val remark3: String? = "",
        val remark4: String? = "",
        val sign: String = "",
        val tranCode: String = "",
        @SerializedName(alternate = ["description"], value = "transDescription") val description: String = "",
        val transactionDate: String = "",
        val trxDescription: String? = "",
        val historyId: String = "",
        val valueDate: String = "",
        val imageUrl: String = "",
        val goldWeight: BigDecimal = DecimalDefaults.defaultValue(),
        val goldPrice: BigDecimal = DecimalDefaults.defaultValue(),
        val transactionStatus: String = "",
        val authCode: String = "",
        @SerializedName("listIpp") val creditCardInstallments: List<CreditCardInstallment> = emptyList(),
    )
}
