/*
 * Groups the summary of a bancassurance inquiry together with the chosen source-of-fund account.
 * It can be built field by field with empty defaults, or from a ResponseBancaInquirySummary
 * through the secondary constructor. That constructor swaps any null response field for the same
 * default.
 */
package com.brivevex.byon.core.model.remote.bancassurance

import com.brivevex.byon.core.model.remote.mutual_fund.Question
import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.core.model.remote.sof.ResponseAccount

/**
 * Every property is non-null and has a default, so callers can leave out any of them; questions
 * defaults to an empty list.
 */
data class RequestBancaInquirySummary(
    val product: BancaProduct = BancaProduct(),
    val productPackage: BancaProductPackage = BancaProductPackage(),
    val category: String = "",
    val insuredAmount: String = "",
    val paymentPeriod: Parameters = Parameters(),
    val policyHolder: BancaPolicyHolder = BancaPolicyHolder(),
    val mailingAddressInformation: BancaMailingAddress = BancaMailingAddress(),
    val insuredLife: BancaInsuredLife = BancaInsuredLife(),
    val inheritor: BancaInheritor = BancaInheritor(),
    val insuredProperty: BancaInsuredProperty = BancaInsuredProperty(),
    val premi: ResponseBancaCalculatePremi = ResponseBancaCalculatePremi(),
    val sourceOfFund: ResponseAccount = ResponseAccount(),
    val questions: List<Question> = emptyList()
) {
    /**
     * Copies each response field and falls back to the primary constructor's default when it is
     * null; sourceOfFund always comes from selectedAccount. For example, a response whose premi is
     * null yields a fresh ResponseBancaCalculatePremi().
     */
    constructor(
        data: ResponseBancaInquirySummary,
        selectedAccount: ResponseAccount
    ) : this(
        product = data.product ?: BancaProduct(),
        productPackage = data.productPackage ?: BancaProductPackage(),
        category = data.category ?: "",
        insuredAmount = data.insuredAmount ?: "",
        paymentPeriod = data.paymentPeriod ?: Parameters(),
        policyHolder = data.policyHolder ?: BancaPolicyHolder(),
        mailingAddressInformation = data.mailingAddressInformation ?: BancaMailingAddress(),
        insuredLife = data.insuredLife ?: BancaInsuredLife(),
        inheritor = data.inheritor ?: BancaInheritor(),
        insuredProperty = data.insuredProperty ?: BancaInsuredProperty(),
        premi = data.premi ?: ResponseBancaCalculatePremi(),
        sourceOfFund = selectedAccount,
        questions = data.questions ?: emptyList()
    )
}
