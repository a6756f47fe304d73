/*
 * Converts a debit card specification between a nullable data-layer shape and the DebitCardSpec
 * domain model. toModel fills each missing value: strings through orEmpty, the BigDecimal limit
 * through orDefault, and nested objects through their type's no-argument constructor. fromModel
 * goes the other way, handing each nested object to its own entity's fromModel, so both directions
 * cover the same twelve fields.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AmountOption
import com.brivevex.byon.domain.model.CardAmountValues
import com.brivevex.byon.domain.model.Currency
import com.brivevex.byon.domain.model.DebitCardSpec
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.Tnc
import mapper.EntityMapper
import extensions.orDefault
import java.math.BigDecimal

/**
 * Every field defaults to null so a partly filled payload can still be built; nulls are resolved
 * only when toModel runs.
 */
data class DebitCardSpecEntity(
    val pan: String? = null,
    val currentAmount: AmountOptionEntity? = null,
    val newAmount: AmountOptionEntity? = null,
    val limit: CardAmountValuesEntity? = null,
    val defaultMaximumLimit: BigDecimal? = null,
    val expireDate: String? = null,
    val currency: CurrencyEntity? = null,
    val usageCode: String? = null,
    val tnc: TncEntity? = null,
    val onlineSessionId: String? = null,
    val otp: String? = null,
    val tenor: OptionEntity? = null,
) : EntityMapper<DebitCardSpec> {
    /**
     * Nested entities are converted only when present; for example, tnc = null and pan = null
     * yield Tnc() and an empty pan string.
     */
    override fun toModel(): DebitCardSpec = DebitCardSpec(
        pan = pan.orEmpty(),
        currentAmount = currentAmount?.toModel() ?: AmountOption(),
        newAmount = newAmount?.toModel() ?: AmountOption(),
        limit = limit?.toModel() ?: CardAmountValues(),
        defaultMaximumLimit = defaultMaximumLimit.orDefault(),
        expireDate = expireDate.orEmpty(),
        currency = currency?.toModel() ?: Currency(),
        usageCode = usageCode.orEmpty(),
        tnc = tnc?.toModel() ?: Tnc(),
        onlineSessionId = onlineSessionId.orEmpty(),
        otp = otp.orEmpty(),
        tenor = tenor?.toModel() ?: Option()
    )

    companion object {
        // Scalar fields are copied as they are, while each nested value goes through the matching
        // entity's fromModel.
        fun fromModel(model: DebitCardSpec): DebitCardSpecEntity = DebitCardSpecEntity(
            pan = model.pan,
            currentAmount = AmountOptionEntity.fromModel(model = model.currentAmount),
            newAmount = AmountOptionEntity.fromModel(model = model.newAmount),
            limit = CardAmountValuesEntity.fromModel(model = model.limit),
            defaultMaximumLimit = model.defaultMaximumLimit,
            expireDate = model.expireDate,
            currency = CurrencyEntity.fromModel(model = model.currency),
            usageCode = model.usageCode,
            tnc = TncEntity.fromModel(model = model.tnc),
            onlineSessionId = model.onlineSessionId,
            otp = model.otp,
            tenor = OptionEntity.fromModel(model = model.tenor)
        )
    }
}
