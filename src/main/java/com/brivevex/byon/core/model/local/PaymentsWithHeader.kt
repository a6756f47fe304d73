/*
 * Pairs a title with a mutable list of recent payments.
 */
package com.brivevex.byon.core.model.local

import com.brivevex.byon.core.model.remote.recipient.RecentPayment

data class PaymentsWithHeader(val title: String, val items: MutableList<RecentPayment>)
