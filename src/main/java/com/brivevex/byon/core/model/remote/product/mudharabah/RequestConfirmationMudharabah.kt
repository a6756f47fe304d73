/*
 * Carries a mudharabah account confirmation request: contact details, address, product codes,
 * deposit, ATM options, zakat choice and rate values.
 */
package com.brivevex.byon.core.model.remote.product.mudharabah

import com.brivevex.byon.core.model.remote.product.AddressData
import json.JsonFieldName

/**
 * Only name and email have defaults, both empty strings, so every other field must be passed; the
 * backing field of isZakatOnReturn is annotated with JsonFieldName using the key zakatFlag.
 */
data class RequestConfirmationMudharabah(
    val name: String = "",
    val email: String = "",

    val phoneNumber: String,
    val address: AddressData,
    val ccyCode: String,
    val productCode: String,
    val productType: String,
    val mcyBit: String,
    val purpose: String,
    val sourceOfFund: String,
    val initialDeposit: Double,
    val createAtm: String,
    val sendAtm: String,
    @field:JsonFieldName("zakatFlag") val isZakatOnReturn: Boolean,
    val mudharabahRate: Double,
    val nisbahSpesial: Double,
    val nisbahSpesialCode: String,
    val conventionalRate: Double,
    val conventionalRateDesc: String
)
