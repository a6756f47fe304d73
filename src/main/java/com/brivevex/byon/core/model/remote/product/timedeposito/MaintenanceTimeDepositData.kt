/*
 * Groups account, source-of-fund, rate, maturity and tenor values for a time deposit into one data
 * class; every field has a default, so an instance can be built with no arguments and adjusted
 * through copy.
 */
package com.brivevex.byon.core.model.remote.product.timedeposito

import com.brivevex.byon.core.model.remote.sof.ResponseAccount

/**
 * Defaults of empty strings, zeros, false and an empty ResponseAccount mean an unset field looks
 * the same as a real blank or zero. responseCodeOTP is the only var, so it can change after
 * construction, and that change also changes equals and hashCode.
 */
data class MaintenanceTimeDepositData(
    val accountId: String = "",

    val accountNo: String = "",

    val balance: Double = 0.0,

    val branchCode: String = "",

    val isChangeRelation: Boolean = false,

    val sourceOfFund: ResponseAccount = ResponseAccount(),

    val effectiveDate: String = "",

    val ibFlag: Boolean = false,

    val interestPayment: Int = 0,

    val interestPaymentType: String = "",

    val interestRate: Double = 0.0,

    val isStructured: Boolean = false,

    val isSyariah: Boolean = false,

    val maturityDate: String = "",

    val maturityCode: String = "",

    val maturityName: String = "",

    val maturity: String = "",

    val newMaturity: String = "",

    val productCode: String = "",

    val productCurrency: String = "",

    val productName: String = "",

    val progressTenor: Int = 0,

    val tenor: Int = 0,

    val tenorType: String = "",

    val zakatFlag: Boolean = false,

    val onlineSessionId: String = "",

    var responseCodeOTP: String = ""
)
