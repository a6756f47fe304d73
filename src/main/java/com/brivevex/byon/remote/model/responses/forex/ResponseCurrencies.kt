/*
 * Turns a currencies response into a CurrencyListEntity by converting each RemoteCurrency in
 * order.
 */
package com.brivevex.byon.remote.model.responses.forex

import androidx.annotation.Keep
import com.brivevex.byon.data.entity.CurrencyListEntity
import com.brivevex.byon.remote.model.RemoteCurrency

@Keep
data class ResponseCurrencies(
    val currencies: List<RemoteCurrency>? = null
) {
    /**
     * A null list stays null rather than becoming empty, and an empty list maps to an empty list.
     */
    fun toEntity(): CurrencyListEntity {
        return CurrencyListEntity(
            currencies = currencies?.map { v ->
                v.toEntity()
            }
        )
    }
}
