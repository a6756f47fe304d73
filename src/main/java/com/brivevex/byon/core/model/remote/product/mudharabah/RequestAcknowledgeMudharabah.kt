/*
 * Holds the details sent to acknowledge a mudharabah product request: contact, address, currency
 * and product codes, deposit, rates and nisbah, ATM options and a list of ids.
 */
package com.brivevex.byon.core.model.remote.product.mudharabah

import com.brivevex.byon.core.model.remote.product.AddressData
import json.JsonFieldName

/**
 * Only otp and onlineSessionId are var, so they can be set after construction; isZakatOnReturn
 * carries the JSON field name zakatFlag.
 */
data class RequestAcknowledgeMudharabah(
    val name: String,
    val email: String,
    val phoneNumber: String,
    val address: AddressData,
    val ccyCode: String,
    val productCode: String,
    val productType: String,
    val mcyBit: String,
    val purpose: String,
    val sourceOfFund: String,
    val initialDeposit: Double,
    val createAtm :String,
    val sendAtm : String,
    @field:JsonFieldName("zakatFlag") val isZakatOnReturn: Boolean,
    val mudharabahRate: Double,
    val nisbahSpesial: Double,
    val nisbahSpesialCode: String,
    val conventionalRate: Double,
    val conventionalRateDesc: String,
    val tacId: ArrayList<String>,
    var otp: String,
    var onlineSessionId: String
)
