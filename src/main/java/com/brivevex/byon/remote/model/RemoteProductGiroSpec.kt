/*
 * Converts a giro product specification between its JSON form, read with Gson, and
 * ProductGiroSpecEntity, in both directions. toEntity uses getProductList to pick either the
 * products list or the flat rate fields, and wraps plain code strings for currency, ATM options
 * and terms in entity objects. fromEntity goes the other way: it takes the rate fields from one
 * product of the entity and reduces option and terms objects to their code strings. Because
 * fromEntity never sets products, calling toEntity on its result always builds exactly one product
 * from the flat fields.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.CurrencyEntity
import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.ProductGiroSpecEntity
import com.brivevex.byon.data.entity.TncEntity
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so any key may be missing from the JSON, and SerializedName maps
 * keys such as "code", "baseCurrency" and "tac" onto properties with other names.
 */
data class RemoteProductGiroSpec(
    @SerializedName("code")
    val productCode: String? = null,

    val products: List<RemoteProductMudharabah>? = null,

    val initialDeposit: BigDecimal? = null,

    val mudharabahRate: BigDecimal? = null,

    val mudharabahRateDesc: String? = null,

    val conventionalRate: BigDecimal? = null,

    val conventionalRateDesc: String? = null,

    @SerializedName("baseCurrency")
    val currency: String? = null,

    val name: String? = null,

    val email: String? = null,

    val phoneNumber: String? = null,

    val address: RemoteAddress? = null,

    @SerializedName("isHaveNPWP")
    val isNpwpExist: Boolean? = null,

    val referenceNumber: String? = null,

    val npwpNumber: String? = null,

    @SerializedName("createAtm")
    val atmProposal: String? = null,

    @SerializedName("sendAtm")
    val atmDelivery: String? = null,

    val sourceOfFund: RemoteOption? = null,

    val purpose: RemoteOption? = null,

    val minimumCurrency: Int? = null,

    @SerializedName("baseCurrencies")
    val listBaseCurrency: List<RemoteBaseCurrency>? = null,

    val listCurrency: List<String>? = null,

    val onlineSessionId: String? = null,

    @SerializedName("tncCodes")
    val tnc: String? = null,

    val otp: String? = null,

    @SerializedName("tac")
    val tncIdentifiers: List<String>? = null,

    @SerializedName("zakatFlag")
    val isZakatOnReturn: Boolean? = null,
) {

    // Without products or a currency, a single product is built from the flat rate fields.
    private fun getProductList(): List<RemoteProductMudharabah> {
        // A null products list counts as empty, and an empty currency string counts like a null
        // one.
        val isProductNotEmpty = products.orEmpty().size > 0
        val isCurrencyNotEmpty = !currency.isNullOrEmpty()

        // Both checks must pass. For example, with two products and a null currency, the two
        // remote products are discarded and a single product with a null currencyCode is returned
        // instead.
        if (isProductNotEmpty && isCurrencyNotEmpty) return products.orEmpty()

        return listOf(
            RemoteProductMudharabah(
                currencyCode = currency,
                initialDeposit = initialDeposit,
                mudharabahRate = mudharabahRate,
                mudharabahRateDesc = mudharabahRateDesc,
                conventionalRate = conventionalRate,
                conventionalRateDesc = conventionalRateDesc,
            )
        )
    }

    /**
     * Currency, atmProposal, atmDelivery and tnc are wrapped in new entity objects even when their
     * string is null, so those entity fields are never null. Address, sourceOfFund, purpose and
     * listBaseCurrency stay null when they are absent.
     */
    fun toEntity(): ProductGiroSpecEntity {
        return ProductGiroSpecEntity(
            productCode = productCode,
            products = getProductList().map { it.toEntity() },
            currency = CurrencyEntity(currency),
            initialDeposit = initialDeposit,
            name = name,
            email = email,
            phoneNumber = phoneNumber,
            address = address?.toEntity(),
            isNpwpExist = isNpwpExist,
            npwpNumber = npwpNumber,
            referenceNumber = referenceNumber,
            atmProposal = OptionEntity(atmProposal),
            atmDelivery = OptionEntity(atmDelivery),
            sourceOfFund = sourceOfFund?.toEntity(),
            purpose = purpose?.toEntity(),
            minimumCurrency = minimumCurrency,
            listBaseCurrency = listBaseCurrency?.map { it.toEntity() },
            listCurrency = listCurrency?.map { it },
            onlineSessionId = onlineSessionId,
            tnc = TncEntity(tnc),
            otp = otp,
            tncIdentifiers = tncIdentifiers,
            isZakatOnReturn = isZakatOnReturn,
        )
    }

    companion object {
        /**
         * The entity may be null, and each field then gets null or whatever the matching
         * fromEntity helper gives for null. findProductByCurrency is called once for each of the
         * six rate fields rather than once overall. atmProposal, atmDelivery and tnc keep only the
         * code of their converted object, while sourceOfFund and purpose keep the whole
         * RemoteOption.
         */
        fun fromEntity(entity: ProductGiroSpecEntity?): RemoteProductGiroSpec {
            return RemoteProductGiroSpec(
                productCode = entity?.productCode,
                currency = entity?.findProductByCurrency()?.currencyCode,
                initialDeposit = entity?.findProductByCurrency()?.initialDeposit,
                mudharabahRate = entity?.findProductByCurrency()?.mudharabahRate,
                mudharabahRateDesc = entity?.findProductByCurrency()?.mudharabahRateDesc,
                conventionalRate = entity?.findProductByCurrency()?.conventionalRate,
                conventionalRateDesc = entity?.findProductByCurrency()?.conventionalRateDesc,
                name = entity?.name,
                email = entity?.email,
                phoneNumber = entity?.phoneNumber,
                address = RemoteAddress.fromEntity(entity?.address),
                isNpwpExist = entity?.isNpwpExist,
                referenceNumber = entity?.referenceNumber,
                npwpNumber = entity?.npwpNumber,
                atmProposal = RemoteOption.fromEntity(entity?.atmProposal).code,
                atmDelivery = RemoteOption.fromEntity(entity?.atmDelivery).code,
                sourceOfFund = RemoteOption.fromEntity(entity?.sourceOfFund),
                purpose = RemoteOption.fromEntity(entity?.purpose),
                minimumCurrency = entity?.minimumCurrency,
                listBaseCurrency = entity?.listBaseCurrency?.map { RemoteBaseCurrency.fromEntity(it) },
                listCurrency = entity?.listCurrency,
                onlineSessionId = entity?.onlineSessionId,
                tnc = RemoteTnc.fromEntity(entity?.tnc).code,
                otp = entity?.otp,
                tncIdentifiers = entity?.tncIdentifiers,
                isZakatOnReturn = entity?.isZakatOnReturn
            )
        }
    }
}
