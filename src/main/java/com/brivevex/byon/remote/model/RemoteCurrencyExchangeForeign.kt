/*
 * Pairs an exchange quote with a transfer-purpose option and converts the pair to and from
 * CurrencyExchangeForeignEntity by calling each part's own conversion.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.CurrencyExchangeEntity
import com.brivevex.byon.data.entity.CurrencyExchangeForeignEntity
import com.brivevex.byon.data.entity.OptionEntity

data class RemoteCurrencyExchangeForeign(
    private val currencyExchange: RemoteCurrencyExchange? = null,

    private val transferPurpose: RemoteOption? = null,
) {

    fun getCurrencyExchange(): RemoteCurrencyExchange? {
        return currencyExchange
    }

    fun getTransferPurpose(): RemoteOption? {
        return transferPurpose
    }

    /**
     * Unlike the nested conversions, a missing quote or purpose is replaced with a
     * default-constructed entity, so neither part of the result is null.
     */
    fun toEntity(): CurrencyExchangeForeignEntity {
        return CurrencyExchangeForeignEntity(
            currencyExchange = currencyExchange?.toEntity() ?: CurrencyExchangeEntity(),
            transferPurpose = transferPurpose?.toEntity() ?: OptionEntity(),
        )
    }

    companion object {
        /**
         * Both parts are rebuilt even for a null entity, taking whatever the nested fromEntity
         * calls return for null input.
         */
        fun fromEntity(entity: CurrencyExchangeForeignEntity?): RemoteCurrencyExchangeForeign {
            return RemoteCurrencyExchangeForeign(
                currencyExchange = RemoteCurrencyExchange.fromEntity(entity = entity?.currencyExchange),
                transferPurpose = RemoteOption.fromEntity(entity = entity?.transferPurpose),
            )
        }
    }
}
