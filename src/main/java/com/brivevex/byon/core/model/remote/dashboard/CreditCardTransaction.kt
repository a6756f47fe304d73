/*
 * Holds a parcelable credit card transaction with its installment plans and converts it to and
 * from the domain TransactionCreditCardHistory. Only six fields take part in either conversion:
 * the transaction date, description, amount, currency code, auth code and installment list.
 */
package com.brivevex.byon.core.model.remote.dashboard

import android.os.Parcelable
import com.brivevex.byon.domain.model.TransactionCreditCardHistory
import kotlinx.parcelize.Parcelize
import extensions.orDefault
import java.math.BigDecimal
import decimals.DecimalDefaults

/**
 * Every field is nullable, so values set to null explicitly can still arrive despite the defaults.
 */
@Parcelize
data class CreditCardTransaction(
    val transactionDate: String? = "-",
    val description: String? = "",
    val amount: BigDecimal? = DecimalDefaults.defaultValue(),
    val currencyCode: String? = "",
    val period: String? = "",
    val creditCardNumber: String? = "-",
    val productCode: String? = "",
    val cardNo: String? = "-",
    val postingDate: String? = "-",
    val foreignCurrencyAmount: String? = "",
    val creditCardType: String? = "",
    val authNo: String? = "-",
    val accNo: String? = "-",
    val oriCurrency: String? = "",
    val pem: String? = "",
    val tc: String? = "",
    val oriAmount: String? = "0.0",
    val mcc: String? = "",
    val customerIdentificationNumber: String? = "",
    val authCode: String? = "",
    val eligibleInstallment: String? = "",
    val listIPP: List<CreditCardInstallment>? = null
) : Parcelable {

    /**
     * Turns null strings into empty ones and a null listIPP into an empty list, but the default
     * date "-" passes through unchanged.
     */
    fun toTransactionCreditCardHistory(): TransactionCreditCardHistory {
        return TransactionCreditCardHistory(
            transactionDateInIso = transactionDate.orEmpty(),
            authenticationCode = authCode.orEmpty(),
            transactionDescription = description.orEmpty(),
            amount = amount.orDefault(),
            currencyCode = currencyCode.orEmpty(),
            installments = listIPP?.map {
                it.toTransactionInstallment()
            }.orEmpty(),
        )
    }

    companion object {
        /**
         * Any field the domain model lacks, such as cardNo, gets its constructor default ("-"), so
         * a round trip loses those values.
         */
        fun fromModel(model: TransactionCreditCardHistory): CreditCardTransaction {
            return CreditCardTransaction(
                transactionDate = model.transactionDateInIso,
                description = model.transactionDescription,
                amount = model.amount,
                currencyCode = model.currencyCode,
                authCode = model.authenticationCode,
                listIPP = model.installments.map {
                    CreditCardInstallment.fromModel(it)
                },
            )
        }
    }
}
