/*
 * Converts a SWIFT charge-method spec between a nullable entity and the non-null domain model.
 * Each nested account, exchange and charge-method item is handed to its own entity's toModel or
 * fromModel. toModel fills each missing field with an empty string, an empty list or a
 * default-constructed model. fromModel copies or wraps every model field in turn.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.CurrencyExchange
import com.brivevex.byon.domain.model.SwiftChargeMethodSpec
import mapper.EntityMapper

data class SwiftChargeMethodSpecEntity(
    val swiftCode: String? = null,
    val sourceAccount: BankAccountEntity? = null,
    val currencyExchange: CurrencyExchangeEntity? = null,
    val swiftChargeMethods: List<SwiftChargeMethodEntity>? = null
) : EntityMapper<SwiftChargeMethodSpec> {

    /**
     * A null list becomes an empty list, and a present list is converted element by element in the
     * same order.
     */
    override fun toModel(): SwiftChargeMethodSpec =
        SwiftChargeMethodSpec(
            swiftCode = swiftCode.orEmpty(),
            sourceAccount = sourceAccount?.toModel() ?: BankAccount(),
            currencyExchange = currencyExchange?.toModel() ?: CurrencyExchange(),
            swiftChargeMethods = swiftChargeMethods?.map { it.toModel() }.orEmpty()
        )

    companion object {
        fun fromModel(
            model: SwiftChargeMethodSpec
        ): SwiftChargeMethodSpecEntity =
            SwiftChargeMethodSpecEntity(
                swiftCode = model.swiftCode,
                sourceAccount = BankAccountEntity.fromModel(model.sourceAccount),
                currencyExchange = CurrencyExchangeEntity.fromModel(model.currencyExchange),
                swiftChargeMethods = model.swiftChargeMethods.map {
                    SwiftChargeMethodEntity.fromModel(it)
                }
            )
    }
}
