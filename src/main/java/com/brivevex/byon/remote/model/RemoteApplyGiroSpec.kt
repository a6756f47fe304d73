/*
 * Maps a giro account application between its serialized form and its stored entity, field by
 * field in both directions. JsonFieldName annotations set the wire keys where they differ from the
 * property names, such as isHaveNPWP for isNpwpExist. Nested currencies, the address and the
 * options are converted by their own remote types. The two ATM fields are the only ones reshaped,
 * from option to bare code and back.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.ApplyGiroSpecEntity
import com.brivevex.byon.data.entity.OptionEntity
import json.JsonFieldName
import java.math.BigDecimal

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * fields.
 */
data class RemoteApplyGiroSpec(
    val baseCurrencies: List<RemoteBaseCurrency>? = null,
    val name: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val address: RemoteAddress? = null,
    @field:JsonFieldName("isHaveNPWP")
    val isNpwpExist: Boolean? = null,
    val minimumCurrency: Int? = null,
    val initialDeposit: BigDecimal? = null,
    @field:JsonFieldName("baseCurrency")
    val selectedCurrencyCode: String? = null,
    val referenceNumber: String? = null,
    val npwpNumber: String? = null,
    @field:JsonFieldName("listCurrency")
    val currencyCodes: List<String>? = null,
    val sourceOfFund: RemoteOption? = null,
    val purpose: RemoteOption? = null,
    @field:JsonFieldName("createAtm")
    val atmProposal: String? = null,
    @field:JsonFieldName("sendAtm")
    val atmDelivery: String? = null,
    @field:JsonFieldName("tncCodes")
    val tncCode: String? = null
) {
    /**
     * An OptionEntity is built for each ATM field even when its code is null, so after this call
     * neither ATM option is null. Every other field stays null wherever it is null here.
     */
    fun toEntity(): ApplyGiroSpecEntity {
        return ApplyGiroSpecEntity(
            baseCurrencies = baseCurrencies?.map { it.toEntity() },
            name = name,
            email = email,
            phoneNumber = phoneNumber,
            address = address?.toEntity(),
            isNpwpExist = isNpwpExist,
            minimumCurrency = minimumCurrency,
            initialDeposit = initialDeposit,
            selectedCurrencyCode = selectedCurrencyCode,
            referenceNumber = referenceNumber,
            npwpNumber = npwpNumber,
            currencyCodes = currencyCodes,
            sourceOfFund = sourceOfFund?.toEntity(),
            purpose = purpose?.toEntity(),
            // ATM choices travel as plain codes and are stored as options holding only the code
            atmProposal = OptionEntity(atmProposal),
            atmDelivery = OptionEntity(atmDelivery),
            tncCode = tncCode
        )
    }

    companion object {
        /**
         * A null entity is accepted: the plain fields become null, while the address, options and
         * ATM fields are still passed to the remote types' fromEntity with null. Only .code is
         * kept from each ATM option, so any other option data is lost in a round trip.
         */
        fun fromEntity(entity: ApplyGiroSpecEntity?): RemoteApplyGiroSpec {
            return RemoteApplyGiroSpec(
                baseCurrencies = entity?.baseCurrencies?.map { RemoteBaseCurrency.fromEntity(it) },
                name = entity?.name,
                email = entity?.email,
                phoneNumber = entity?.phoneNumber,
                address = RemoteAddress.fromEntity(entity?.address),
                isNpwpExist = entity?.isNpwpExist,
                minimumCurrency = entity?.minimumCurrency,
                initialDeposit = entity?.initialDeposit,
                selectedCurrencyCode = entity?.selectedCurrencyCode,
                referenceNumber = entity?.referenceNumber,
                npwpNumber = entity?.npwpNumber,
                currencyCodes = entity?.currencyCodes,
                sourceOfFund = RemoteOption.fromEntity(entity?.sourceOfFund),
                purpose = RemoteOption.fromEntity(entity?.purpose),
                atmProposal = RemoteOption.fromEntity(entity?.atmProposal).code,
                atmDelivery = RemoteOption.fromEntity(entity?.atmDelivery).code,
                tncCode = entity?.tncCode
            )
        }
    }
}
