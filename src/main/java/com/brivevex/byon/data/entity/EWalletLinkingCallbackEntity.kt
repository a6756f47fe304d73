/*
 * Converts an e-wallet linking callback between its nullable entity form and the
 * EWalletLinkingCallback model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.EWalletLinkingCallback
import mapper.EntityMapper

data class EWalletLinkingCallbackEntity(
    val linkingUrl: String? = null,
    val callbackUrl: String? = null
) : EntityMapper<EWalletLinkingCallback> {
    /**
     * A null linkingUrl or callbackUrl becomes an empty string, so the model always holds two
     * strings.
     */
    override fun toModel(): EWalletLinkingCallback = EWalletLinkingCallback(
        linkingUrl = linkingUrl.orEmpty(),
        callbackUrl = callbackUrl.orEmpty()
    )

    companion object {
        fun fromModel(model: EWalletLinkingCallback): EWalletLinkingCallbackEntity =
            EWalletLinkingCallbackEntity(
                linkingUrl = model.linkingUrl,
                callbackUrl = model.callbackUrl
            )
    }
}
