package com.brivevex.byon.remote.model.responses.dashboard

import com.brivevex.byon.data.entity.BankCardActivationTaskEntity

/**
 * A body without the flag still parses, since it defaults to null.
 */
data class ResponseMigrationBankCard(
    val isNeedActivation: Boolean? = null,
) {

    // A missing flag is treated as needing activation
    fun toEntity() = BankCardActivationTaskEntity(
        isActivationRequired = isNeedActivation ?: true
    )
}
