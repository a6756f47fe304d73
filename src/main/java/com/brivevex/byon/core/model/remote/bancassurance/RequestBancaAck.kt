/*
 * Holds the request body for acknowledging a bancassurance purchase: the chosen product and
 * package, policy holder, insured life and property, inheritor, premium, source-of-fund account,
 * question answers, accepted terms IDs and OTP result. The secondary constructor copies a
 * validation response into this shape. For each null field it substitutes an empty object, empty
 * string or empty list, so every property is non-null.
 */
package com.brivevex.byon.core.model.remote.bancassurance

import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.core.model.remote.mutual_fund.Question
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import extensions.orZero
import java.math.BigDecimal
import decimals.DecimalDefaults

/**
 * Every property has a default, so an instance can be built with no arguments. insuredAmount is
 * carried as a string, while totalAmount is a BigDecimal.
 */
data class RequestBancaAck(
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
    val questions: List<Question> = listOf(),
    val totalAmount: BigDecimal = DecimalDefaults.defaultValue(),
    val tac: List<String> = listOf(),
    val onlineSessionId: String = "",
    val responseCodeOTP: String = "",
) {
    /**
     * tac and responseCodeOTP come from the arguments rather than from data, and totalAmount goes
     * through orZero() instead of an elvis fallback.
     */
    constructor(responseCodeOTP: String, data: ResponseBancaValidate, tacIdList: List<String>) : this(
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
        sourceOfFund = data.sourceOfFund ?: ResponseAccount(),
        questions = data.questions ?: listOf(),
        totalAmount = data.totalAmount.orZero(),
        tac = tacIdList,
        onlineSessionId = data.onlineSessionId ?: "",
        responseCodeOTP = responseCodeOTP
    )
}
