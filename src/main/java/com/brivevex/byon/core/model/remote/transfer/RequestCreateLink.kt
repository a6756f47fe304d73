/*
 * Request body that pairs a beneficiary account with an amount and remark to create a link.
 */
package com.brivevex.byon.core.model.remote.transfer

import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import java.math.BigDecimal

data class RequestCreateLink(
        val beneAccount: ResponseAccount,
        val amount: BigDecimal,
        val remark: String
)
