/*
 * Plain, non-null request data holding an account id, a BigDecimal amount and a remark.
 */
package com.brivevex.byon.core.model.remote.qris

import java.math.BigDecimal

data class RequestGenerateQris(
        val dynamicAccountId: String,
        val amount: BigDecimal,
        val remark: String
)
