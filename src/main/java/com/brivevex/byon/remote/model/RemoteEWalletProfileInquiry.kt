/*
 * Holds an e-wallet id, serialized as ewalletId, and an account id.
 */
package com.brivevex.byon.remote.model

import json.JsonFieldName

data class RemoteEWalletProfileInquiry(
    @JsonFieldName("ewalletId") val eWalletId: String? = null,
    val accountId: String? = null
)
