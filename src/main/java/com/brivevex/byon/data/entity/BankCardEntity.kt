/*
 * Converts bank card data between a storage entity whose fields are all nullable and the non-null
 * domain BankCard model, in both directions. toModel reads the entity and puts a fallback in place
 * of each missing field, while the companion's fromModel builds an entity from a model. Each
 * nested value is converted by its own entity type's toModel or fromModel, so changing a BankCard
 * field means editing the constructor, toModel and fromModel together. The entity's fee field
 * corresponds to the model's creationFee and is renamed in both directions.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.BankCardActivationTask
import com.brivevex.byon.domain.model.BankCardAppearance
import com.brivevex.byon.domain.model.BankCardBalance
import com.brivevex.byon.domain.model.BankCardExpiration
import com.brivevex.byon.domain.model.BankCardFeature
import com.brivevex.byon.domain.model.BankCardHolder
import com.brivevex.byon.domain.model.BankCardLinkedInfo
import com.brivevex.byon.domain.model.BankCardTransactionLimit
import com.brivevex.byon.domain.model.PaymentCategory
import com.brivevex.byon.domain.model.Tips

import java.math.BigDecimal

import mapper.EntityMapper

import card.CardStatus
import card.CardType

import extensions.orDefault
import extensions.orFalse

/**
 * Every field defaults to null, so an instance can be created with only some fields set, and
 * toModel decides what each absent field becomes in the domain model.
 */
data class BankCardEntity(
    val code: String? = null,
    val name: String? = null,
    val number: String? = null,
    val chunk: String? = null,
    val cvv: String? = null,
    val sourceSystem: String? = null,
    val isEnable: Boolean? = null,
    val descriptions: List<DescriptionEntity>? = null,
    val paymentCategory: PaymentCategoryEntity? = null,
    val provider: CardType? = null,
    val status: CardStatus? = null,
    val appearance: BankCardAppearanceEntity? = null,
    val transactionLimit: BankCardTransactionLimitEntity? = null,
    val linkedInfo: BankCardLinkedInfoEntity? = null,
    val holder: BankCardHolderEntity? = null,
    val expiration: BankCardExpirationEntity? = null,
    val feature: BankCardFeatureEntity? = null,
    val balance: BankCardBalanceEntity? = null,
    val activationTask: BankCardActivationTaskEntity? = null,
    val paymentNetwork: String? = null,
    val fee: BigDecimal? = null,
    val monthlyFee: String? = null,
    val cardProfile: String? = null,
    val benefits: List<MenuEntity>? = null,
    val tips: TipsEntity? = null,
    val menus: List<MenuEntity>? = null,
    val isPinBlocked: Boolean? = null,
) : EntityMapper<BankCard> {
    /**
     * Turns the entity into a BankCard without failing on nulls: strings become empty through
     * orEmpty, the two booleans go through orFalse, and enums become UNSPECIFIED. A missing nested
     * object becomes that model's no-argument instance, and a missing list becomes an empty list
     * after the safe-call map. For example, an entity with only code set gives a card with that
     * code, an empty name, status CardStatus.UNSPECIFIED, empty descriptions and creationFee taken
     * from fee.orDefault().
     */
    override fun toModel(): BankCard = BankCard(
        code = code.orEmpty(),
        name = name.orEmpty(),
        number = number.orEmpty(),
        chunk = chunk.orEmpty(),
        cvv = cvv.orEmpty(),
        sourceSystem = sourceSystem.orEmpty(),
        isEnable = isEnable.orFalse(),
        descriptions = descriptions?.map { it.toModel() }.orEmpty(),
        paymentCategory = paymentCategory?.toModel() ?: PaymentCategory(),
        provider = provider ?: CardType.UNSPECIFIED,
        status = status ?: CardStatus.UNSPECIFIED,
        appearance = appearance?.toModel() ?: BankCardAppearance(),
        transactionLimit = transactionLimit?.toModel() ?: BankCardTransactionLimit(),
        linkedInfo = linkedInfo?.toModel() ?: BankCardLinkedInfo(),
        holder = holder?.toModel() ?: BankCardHolder(),
        expiration = expiration?.toModel() ?: BankCardExpiration(),
        feature = feature?.toModel() ?: BankCardFeature(),
        balance = balance?.toModel() ?: BankCardBalance(),
        activationTask = activationTask?.toModel() ?: BankCardActivationTask(),
        paymentNetwork = paymentNetwork.orEmpty(),
        creationFee = fee.orDefault(),
        monthlyFee = monthlyFee.orEmpty(),
        cardProfile = cardProfile.orEmpty(),
        benefits = benefits?.map { it.toModel() }.orEmpty(),
        tips = tips?.toModel() ?: Tips(),
        menus = menus?.map { it.toModel() }.orEmpty(),
        isPinBlocked = isPinBlocked.orFalse(),
    )

    /**
     * Holds the model-to-entity direction, so it can be called without an existing entity.
     */
    companion object {
        // Copies every BankCard field into the entity, converting nested values and list elements
        // through their entity types' fromModel. The model's lists are mapped directly, so an
        // empty list stays empty rather than becoming null.
        fun fromModel(model: BankCard) = BankCardEntity(
            code = model.code,
            name = model.name,
            number = model.number,
            chunk = model.chunk,
            cvv = model.cvv,
            sourceSystem = model.sourceSystem,
            isEnable = model.isEnable,
            descriptions = model.descriptions.map { DescriptionEntity.fromModel(it) },
            paymentCategory = PaymentCategoryEntity.fromModel(model.paymentCategory),
            provider = model.provider,
            status = model.status,
            appearance = BankCardAppearanceEntity.fromModel(model.appearance),
            transactionLimit = BankCardTransactionLimitEntity.fromModel(model.transactionLimit),
            linkedInfo = BankCardLinkedInfoEntity.fromModel(model.linkedInfo),
            holder = BankCardHolderEntity.fromModel(model.holder),
            expiration = BankCardExpirationEntity.fromModel(model.expiration),
            feature = BankCardFeatureEntity.fromModel(model.feature),
            balance = BankCardBalanceEntity.fromModel(model.balance),
            activationTask = BankCardActivationTaskEntity.fromModel(model.activationTask),
            paymentNetwork = model.paymentNetwork,
            fee = model.creationFee,
            monthlyFee = model.monthlyFee,
            cardProfile = model.cardProfile,
            benefits = model.benefits.map { MenuEntity.fromModel(it) },
            tips = TipsEntity.fromModel(model.tips),
            menus = model.menus.map { MenuEntity.fromModel(it) },
            isPinBlocked = model.isPinBlocked,
        )
    }
}
