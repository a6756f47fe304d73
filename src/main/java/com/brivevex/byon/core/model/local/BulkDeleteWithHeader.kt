/*
 * Groups a title with a list of recent recipients and has no logic of its own.
 */
package com.brivevex.byon.core.model.local

import com.brivevex.byon.core.model.remote.recipient.RecentRecipient

data class BulkDeleteWithHeader(
    val title: String,
    val recipients: List<RecentRecipient>,
)
