/*
 * Bundles a validated bancassurance response (product, package, policy holder, insured parties,
 * premi, source of fund, questions and totals) into one immutable value. Each field is nullable
 * but defaults to an empty object, empty string or empty list, so omitted fields still read as
 * non-null.
 */
package com.brivevex.byon.core.model.remote.bancassurance

import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.core.model.remote.mutual_fund.Question
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import java.math.BigDecimal
import decimals.DecimalDefaults

/**
 * As a data class it compares equal to another instance with the same field values, and
 * totalAmount defaults to DecimalDefaults.defaultValue() rather than null.
 */
data class ResponseBancaValidate(
    val product: BancaProduct? = BancaProduct(),
    val productPackage: BancaProductPackage? = BancaProductPackage(),
    val category: String? = "",
    val insuredAmount: String? = "",
    val paymentPeriod: Parameters? = Parameters(),
    val policyHolder: BancaPolicyHolder? = BancaPolicyHolder(),
    val mailingAddressInformation: BancaMailingAddress? = BancaMailingAddress(),
    val insuredLife: BancaInsuredLife? = BancaInsuredLife(),
    val inheritor: BancaInheritor? = BancaInheritor(),
    val insuredProperty: BancaInsuredProperty? = BancaInsuredProperty(),
    val premi: ResponseBancaCalculatePremi? = ResponseBancaCalculatePremi(),
    val sourceOfFund: ResponseAccount? = ResponseAccount(),
    val questions: List<Question>? = emptyList(),
    val totalAmount: BigDecimal? = DecimalDefaults.defaultValue(),
    val onlineSessionId: String? = ""
)
