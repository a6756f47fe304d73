/*
 * Pairs an exchange quote with a transfer-purpose option and converts both between their nullable
 * record form and the domain CurrencyExchangeForeign. CurrencyExchangeEntity and OptionEntity
 * handle the conversion of each part.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.CurrencyExchange
import com.brivevex.byon.domain.model.CurrencyExchangeForeign
import com.brivevex.byon.domain.model.Option
import mapper.EntityMapper

data class CurrencyExchangeForeignEntity(

    val currencyExchange: CurrencyExchangeEntity? = null,

    val transferPurpose: OptionEntity? = null

) : EntityMapper<CurrencyExchangeForeign> {

    /**
     * A missing exchange or purpose is replaced by its default-constructed model, so the result
     * always holds both parts.
     */
    override fun toModel(): CurrencyExchangeForeign {
        return CurrencyExchangeForeign(
            currencyExchange = this.currencyExchange?.toModel() ?: CurrencyExchange(),
            transferPurpose = this.transferPurpose?.toModel() ?: Option()
        )
    }

    companion object {

        /**
         * Both parts are always rebuilt from the model, so a round trip turns a missing part into
         * an entity that holds default values.
         */
        fun fromModel(model: CurrencyExchangeForeign): CurrencyExchangeForeignEntity {
            return CurrencyExchangeForeignEntity(
                currencyExchange = CurrencyExchangeEntity.fromModel(model.currencyExchange),
                transferPurpose = OptionEntity.fromModel(model.transferPurpose)
            )
        }

    }

}
