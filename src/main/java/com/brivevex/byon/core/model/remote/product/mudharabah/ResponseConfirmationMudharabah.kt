/*
 * Holds the confirmation details returned for a mudharabah product as one immutable value, except
 * for the session id. Every field has a default, so Kotlin generates a no-argument constructor and
 * absent JSON fields keep those defaults.
 */
package com.brivevex.byon.core.model.remote.product.mudharabah

import com.brivevex.byon.core.model.remote.product.AddressData
import com.google.gson.annotations.SerializedName

/**
 * The JSON key zakatFlag is read into isZakatOnReturn. Only onlineSessionId is a var, so it can be
 * set after the object is built.
 */
data class ResponseConfirmationMudharabah(
    val name: String = "",
    val email: String = "",
    val phoneNumber: String = "",
    val address: AddressData = AddressData(),
    val ccyCode: String = "",
    val productCode: String = "",
    val productType: String = "",
    val mcyBit: String = "",
    val purpose: String = "",
    val sourceOfFund: String = "",
    val initialDeposit: Double = 0.0,
    val createAtm: String = "",
    val sendAtm: String = "",
    @field:SerializedName("zakatFlag")
    val isZakatOnReturn: Boolean = false,
    val mudharabahRate: Double = 0.0,
    val nisbahSpesial: Double = 0.0,
    val nisbahSpesialCode: String = "",
    val conventionalRate: Double = 0.0,
    val conventionalRateDesc: String = "",
    var onlineSessionId: String = ""
)
