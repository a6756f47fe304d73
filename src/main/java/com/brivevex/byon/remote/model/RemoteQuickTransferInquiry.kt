/*
 * Carries a single nullable transaction link id for a quick-transfer inquiry.
 */
package com.brivevex.byon.remote.model

data class RemoteQuickTransferInquiry(
    val transactionLinkId: String? = null
)
