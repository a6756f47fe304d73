/*
 * Converts between a nullable, all-defaulted entity for a product application and the
 * ApplyProductSpec domain model through the EntityMapper contract. toModel fills every absent
 * value: lists and strings become empty, numeric fields go through orZero, and nested entities are
 * mapped with their own toModel or replaced by the model's no-argument default. fromModel goes the
 * other way, passing each nested model to the matching entity's fromModel and copying scalars and
 * tacList as they are.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ApplyProductSpec
import com.brivevex.byon.domain.model.CreateDebitCardSpec
import com.brivevex.byon.domain.model.Currency
import com.brivevex.byon.domain.model.PromoCode
import com.brivevex.byon.domain.model.ShariaLinkedInfo
import com.brivevex.byon.domain.model.Tnc
import com.brivevex.byon.domain.model.User
import extensions.orZero
import java.math.BigDecimal
import mapper.EntityMapper

/**
 * Every property defaults to null, so a partly filled entity can be built and still mapped.
 */
data class ApplyProductSpecEntity(
    val baseCurrencies: List<BaseCurrencyEntity>? = null,
    val user: UserEntity? = null,
    val promo: PromoCodeEntity? = null,
    val purposeCode: String? = null,
    val sourceOfFundCode: String? = null,
    val baseCurrencyCode: String? = null,
    val currency: CurrencyEntity? = null,
    val minimumTotalCurrency: Int? = null,
    val initialDeposit: BigDecimal? = null,
    val debitCardCreation: CreateDebitCardSpecEntity? = null,
    val shariaLinkedInfo: ShariaLinkedInfoEntity? = null,
    val tacList: List<String>? = null,
    val tnc: TncEntity? = null,
    val otpCode: String? = null,
    val onlineSessionId: String? = null
) : EntityMapper<ApplyProductSpec> {
    override fun toModel(): ApplyProductSpec {
        // A null nested entity never reaches the model as null: promo = null yields PromoCode(),
        // and tacList = null yields an empty list.
        return ApplyProductSpec(
            baseCurrencies = baseCurrencies?.map {
                // Each element's toModel runs only when the list is present; after the safe call,
                // orEmpty turns a null list into an empty one.
                it.toModel()
            }.orEmpty(),
            user = user?.toModel() ?: User(),
            promo = promo?.toModel() ?: PromoCode(),
            purposeCode = purposeCode.orEmpty(),
            sourceOfFundCode = sourceOfFundCode.orEmpty(),
            baseCurrencyCode = baseCurrencyCode.orEmpty(),
            currency = currency?.toModel() ?: Currency(),
            minimumTotalCurrency = minimumTotalCurrency.orZero(),
            initialDeposit = initialDeposit.orZero(),
            debitCardCreation = debitCardCreation?.toModel() ?: CreateDebitCardSpec(),
            shariaLinkedInfo = shariaLinkedInfo?.toModel() ?: ShariaLinkedInfo(),
            tacList = tacList.orEmpty(),
            tnc = tnc?.toModel() ?: Tnc(),
            otpCode = otpCode.orEmpty(),
            onlineSessionId = onlineSessionId.orEmpty()
        )
    }

    companion object {
        /**
         * The model's fields are read directly with no null handling, and each nested value goes
         * to the corresponding entity companion's fromModel.
         */
        fun fromModel(model: ApplyProductSpec) = ApplyProductSpecEntity(
            baseCurrencies = model.baseCurrencies.map {
                BaseCurrencyEntity.fromModel(it)
            },
            user = UserEntity.fromModel(model.user),
            promo = PromoCodeEntity.fromModel(model.promo),
            purposeCode = model.purposeCode,
            sourceOfFundCode = model.sourceOfFundCode,
            baseCurrencyCode = model.baseCurrencyCode,
            currency = CurrencyEntity.fromModel(model.currency),
            minimumTotalCurrency = model.minimumTotalCurrency,
            initialDeposit = model.initialDeposit,
            debitCardCreation = CreateDebitCardSpecEntity.fromModel(model.debitCardCreation),
            shariaLinkedInfo = ShariaLinkedInfoEntity.fromModel(model.shariaLinkedInfo),
            tacList = model.tacList,
            tnc = TncEntity.fromModel(model.tnc),
            otpCode = model.otpCode,
            onlineSessionId = model.onlineSessionId
        )
    }
}
