/*
 * Wraps the sell-bond inquiry reply, a nullable transaction list, and maps it to a
 * BondsSellInquiryEntity.
 */
package com.brivevex.byon.remote.model.responses.secondarybonds

import com.brivevex.byon.data.entity.BondsSellInquiryEntity
import com.brivevex.byon.remote.model.RemoteBondsTransaction

/**
 * Hold getting inquiry of sell bonds
 */
data class ResponseSellInquiry(
    val transactions: List<RemoteBondsTransaction>? = null
) {
    /**
     * A null list becomes empty; each element maps through its own toEntity.
     */
    fun toEntity(): BondsSellInquiryEntity =
        BondsSellInquiryEntity(
            transactions = transactions?.map { it.toEntity() }.orEmpty()
        )
}
