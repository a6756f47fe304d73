/*
 * Pairs a QR code string with a buy amount, both defaulting to empty values.
 */
package com.brivevex.byon.domain.model

class EquivalentRateInquiry(
    val qrCode: String = "",
    val buyAmount: Amount = Amount()
)
