package com.brivevex.byon.remote.model

import kf.JsonFieldName

/**
 * eWalletId maps to the JSON field ewalletId.
 */
data class RemoteEWalletProfileInquiry(
    @JsonFieldName("ewalletId") val eWalletId: String? = null,
    val accountId: String? = null
)
