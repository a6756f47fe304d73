/*
 * Holds the bond transactions of a sell inquiry, empty by default.
 */
package com.brivevex.byon.domain.model

data class BondsSellInquiry(
    val transactions: List<BondsTransaction> = emptyList()
)
