/*
 * Builds the request body for a SWIFT charge-method lookup from a SwiftChargeMethodSpecEntity,
 * which Gson serializes under the keys set by the SerializedName annotations. The top-level
 * fromEntity hands the source account and currency exchange to their nested converters, and the
 * exchange converter calls Amount.fromEntity for each rate. A null entity never stops the chain:
 * each converter still builds an object, so sourceAccount and currencyExchange always exist even
 * when every field in them is null.
 */
package com.brivevex.byon.remote.model.requests.fundtransfer

import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.CurrencyExchangeEntity
import com.brivevex.byon.data.entity.SwiftChargeMethodSpecEntity
import com.brivevex.byon.remote.model.RemoteAccountBalance
import com.google.gson.annotations.SerializedName

data class RequestSwiftChargeMethodSpec(
    val swiftCode: String? = null,
    val sourceAccount: BankAccount? = null,
    val currencyExchange: CurrencyExchange? = null,
) {
    data class BankAccount(
        val accountId: String? = null,
        val accountNo: String? = null,
        val accountName: String? = null,
        val accountType: String? = null,
        val mcBit: String? = null,
        val branchCode: String? = null,
        val productCode: String? = null,
        val accountBalances: List<RemoteAccountBalance>? = null,
    ) {
        companion object {
            /**
             * Copies fields one to one. accountBalances stays null when the entity or its list is
             * null; otherwise each balance is converted in list order.
             */
            fun fromEntity(entity: BankAccountEntity?): BankAccount =
                BankAccount(
                    accountId = entity?.accountId,
                    accountNo = entity?.accountNo,
                    accountName = entity?.accountName,
                    accountType = entity?.accountType,
                    mcBit = entity?.mcBit,
                    branchCode = entity?.branchCode,
                    productCode = entity?.productCode,
                    accountBalances = entity?.accountBalances?.map {
                        RemoteAccountBalance.fromEntity(it)
                    }
                )
        }
    }

    data class Amount(
        val value: String? = null,
        @SerializedName("ccy") val currency: String? = null,
    ) {
        companion object {
            /**
             * The value comes from a string template, so a null entity or a null value becomes the
             * text "null" rather than a JSON null. Any other value becomes its toString text. The
             * currency is sent as its code.
             */
            fun fromEntity(entity: AmountEntity?): Amount =
                Amount(
                    value = "${entity?.value}",
                    currency = entity?.currency?.code,
                )
        }
    }

    data class CurrencyExchange(
        @SerializedName("sellCcy") val sellCurrencyCode: String? = null,
        @SerializedName("buyCcy") val buyCurrencyCode: String? = null,
        @SerializedName("weakRate") val weakRateAmount: Amount? = null,
        @SerializedName("strongRate") val strongRateAmount: Amount? = null,
        val minimumAmount: Amount? = null,
        val date: String? = null,
    ) {
        companion object {
            /**
             * Both currencies are reduced to their codes. All three amounts are always built, even
             * for a null entity. minimumAmount is read from minimumLimitAmount, and date is passed
             * through unchanged from timeCreatedInIso.
             */
            fun fromEntity(entity: CurrencyExchangeEntity?): CurrencyExchange {
            return CurrencyExchange(
                    sellCurrencyCode = entity?.sellCurrency?.code,
                    buyCurrencyCode = entity?.buyCurrency?.code,
                    weakRateAmount = Amount.fromEntity(entity?.weakRateAmount),
                    strongRateAmount = Amount.fromEntity(entity?.strongRateAmount),
                    minimumAmount = Amount.fromEntity(entity?.minimumLimitAmount),
                    date = entity?.timeCreatedInIso,
                )
            }
        }
    }

    companion object {
        fun fromEntity(entity: SwiftChargeMethodSpecEntity?): RequestSwiftChargeMethodSpec =
            RequestSwiftChargeMethodSpec(
                swiftCode = entity?.swiftCode,
                sourceAccount = BankAccount.fromEntity(entity?.sourceAccount),
                currencyExchange = CurrencyExchange.fromEntity(entity?.currencyExchange)
            )
    }
}
