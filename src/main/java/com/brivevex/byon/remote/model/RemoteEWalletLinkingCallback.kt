/*
 * Copies the linking and callback URLs unchanged between the remote model and
 * EWalletLinkingCallbackEntity in both directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.EWalletLinkingCallbackEntity

data class RemoteEWalletLinkingCallback(
    val linkingUrl: String? = null,
    val callbackUrl: String? = null
) {
    fun toEntity(): EWalletLinkingCallbackEntity {
        return EWalletLinkingCallbackEntity(
            linkingUrl = linkingUrl,
            callbackUrl = callbackUrl
        )
    }

    companion object {
        /**
         * A null entity produces a model whose two URLs are both null, not an exception.
         */
        fun fromEntity(entity: EWalletLinkingCallbackEntity?): RemoteEWalletLinkingCallback {
            return RemoteEWalletLinkingCallback(
                linkingUrl = entity?.linkingUrl,
                callbackUrl = entity?.callbackUrl
            )
        }
    }
}
