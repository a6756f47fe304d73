/*
 * Converts a deserialized asset-detail response into data-layer entities. The top-level toEntity
 * maps each asset through ResponseWealthAsset.toEntity, which converts its nested profit
 * potential, which in turn converts its amount, so conversion runs from the outer list down to the
 * amount. Every field is nullable with a null default, and each nested object is converted through
 * a safe call, so a missing JSON object gives a null entity field instead of an exception.
 */
package com.brivevex.byon.remote.model.responses.wealth.ptos

import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.CurrencyEntity
import com.brivevex.byon.data.entity.FinancialAssetEntity
import com.brivevex.byon.data.entity.ProfitPotentialEntity
import com.brivevex.byon.data.entity.WealthAssetEntity
import com.brivevex.byon.remote.adapter.StringToBigDecimalTypeAdapter
import json.JsonFieldAdapter
import json.JsonFieldName
import java.math.BigDecimal

data class ResponsePtosAssetDetail(
    val assets: List<ResponseWealthAsset>? = null
) {
    data class ResponseWealthAsset(
        val clientId: Int? = null,
        val clientCode: String? = null,
        val productName: String? = null,
        val productCode: String? = null,
        val productCategory: String? = null,
        val productCategorySequence: String? = null,
        val productDescription: String? = null,
        val productCurrency: String? = null,
        val balance: BigDecimal? = null,
        val icon: String? = null,
        @JsonFieldName("profitPotential")
        val potentialProfit: ResponseProfitPotential? = null
    ) {
        /**
         * Fields are copied one-to-one, except potentialProfit, which is read from the
         * profitPotential JSON key and converted only when present.
         */
        fun toEntity(): WealthAssetEntity {
            return WealthAssetEntity(
                clientId = clientId,
                clientCode = clientCode,
                productName = productName,
                productCode = productCode,
                productCategory = productCategory,
                productCategorySequence = productCategorySequence,
                productDescription = productDescription,
                productCurrency = productCurrency,
                balance = balance,
                icon = icon,
                potentialProfit = potentialProfit?.toEntity()
            )
        }
    }

    data class ResponseProfitPotential(
        val amount: ResponseAmount? = null,
        val percentage: BigDecimal? = null,
        val textColor: String? = null,
        val date: String? = null,
    ) {
        fun toEntity(): ProfitPotentialEntity = ProfitPotentialEntity(
            amount = amount?.toEntity(),
            percentage = percentage,
            textColor = textColor,
            date = date
        )
    }

    /**
     * The value is read through StringToBigDecimalTypeAdapter, and the currency code comes from
     * the ccy key.
     */
    data class ResponseAmount(
        @JsonFieldAdapter(StringToBigDecimalTypeAdapter::class)
        val value: BigDecimal? = null,
        @JsonFieldName("ccy")
        val currency: String? = null
    ) {
        /**
         * The currency is always wrapped in a CurrencyEntity, even when the code is null, so the
         * entity's currency object itself is never null.
         */
        fun toEntity(): AmountEntity = AmountEntity(
            value = value,
            currency = CurrencyEntity(code = currency)
        )
    }

    /**
     * A null asset list stays null rather than becoming empty, while an empty list maps to an
     * empty list.
     */
    fun toEntity(): FinancialAssetEntity {
        return FinancialAssetEntity(
            wealthAssets = assets?.map { it.toEntity() }
        )
    }
}
