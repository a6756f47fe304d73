package com.brivevex.byon.core.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be passed in Intents or Bundles; transaction currency defaults to IDR.
 */
@Parcelize
data class RequestSof (
    val currencies: List<String> = listOf(),
    val transferServiceCode: String? = "",
    val transactionCurrencyCode: String? = "IDR",
    val productCode: String = "",
    /** The account chosen so far, if any (the selection marks it). */
    val accountNumber: String = ""
) : Parcelable {

    /** The accounts of [accountList] (account numbers; none: the customer's own), the first marked. */
    constructor(accountList: Collection<String>) : this(accountNumber = accountList.firstOrNull().orEmpty())

    /** A request for the accounts in the currencies [list] (none: any). */
    constructor(list: List<String>) : this(currencies = list)

    /** A request for the accounts in the currencies [transactionCurrencyCode] that may pay for [productCode]. */
    constructor(productCode: String, transactionCurrencyCode: List<String>) :
        this(currencies = transactionCurrencyCode, transactionCurrencyCode = transactionCurrencyCode.firstOrNull(), productCode = productCode)

    /** The investment screens' form: the accounts in [transactionCurrencyCode], for [useCase]. */
    constructor(transactionCurrencyCode: List<String>, useCase: String, disableAccount: Boolean = false) :
        this(currencies = transactionCurrencyCode)

    /** The accounts in [currencies] (else in [filterCodes]) for the transaction [transactionCode]. */
    constructor(currencies: List<String>, transactionCode: String, filterCodes: String) :
        this(currencies = currencies.ifEmpty { listOf(filterCodes) })

    /** The accounts in the currencies [code], paying in [transactionCurrencyCode]. */
    constructor(code: List<String?>, transactionCurrencyCode: String) :
        this(currencies = code.filterNotNull(), transactionCurrencyCode = transactionCurrencyCode)
}
