package com.brivevex.byon.domain.model

/**
 * A group of recipients with pagination
 */
data class RecipientPaymentList(
        val recipients: List<PaymentRecipient> = emptyList(),
        val pagination: Pagination = Pagination()
)
