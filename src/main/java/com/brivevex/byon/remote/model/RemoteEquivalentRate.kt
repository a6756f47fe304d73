/*
 * Converts an equivalent-rate result between this remote form and EquivalentRateEntity by handing
 * each nested field to its own remote type's fromEntity or toEntity. Neither direction substitutes
 * defaults, so nulls pass through.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.EquivalentRateEntity

data class RemoteEquivalentRate(
    val buyAmount: RemoteAmount? = null,
    val sellAmount: RemoteAmount? = null,
    val merchant: RemoteMerchant? = null,
    val currencyExchange: RemoteCurrencyExchange? = null,
    val descriptions: List<RemoteDescription>? = null
) {
    companion object {
        /**
         * When the entity is null, the nested fromEntity calls are still made, with null
         * arguments, and descriptions stays null.
         */
        fun fromEntity(entity: EquivalentRateEntity?) =
            RemoteEquivalentRate(
                buyAmount = RemoteAmount.fromEntity(entity?.buyAmount),
                sellAmount = RemoteAmount.fromEntity(entity?.sellAmount),
                merchant = RemoteMerchant.fromEntity(entity?.merchant),
                currencyExchange = RemoteCurrencyExchange.fromEntity(entity?.currencyExchange),
                descriptions = entity?.descriptions?.map {
                    RemoteDescription.fromEntity(it)
                }
            )
    }

    /**
     * A null nested object or a null descriptions list stays null in the entity; each description
     * present is converted in order.
     */
    fun toEntity() = EquivalentRateEntity(
        buyAmount = buyAmount?.toEntity(),
        sellAmount = sellAmount?.toEntity(),
        merchant = merchant?.toEntity(),
        currencyExchange = currencyExchange?.toEntity(),
        descriptions = descriptions?.map { it.toEntity() }
    )
}
