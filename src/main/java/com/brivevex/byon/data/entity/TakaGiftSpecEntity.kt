/*
 * Maps a gift spec between a data-layer record whose 23 properties are all nullable and the domain
 * model TakaGiftSpec. toModel fills every null with a fallback. fromModel reads each model member
 * and converts the nested ones through their entity types. Because nulls become fallbacks, a round
 * trip does not keep nulls: an entity with email = null gives a model with email "", and fromModel
 * turns that back into an entity with email "".
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AdditionalInfo
import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.Amount
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Currency
import com.brivevex.byon.domain.model.LifeGoal
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.ProductTenor
import com.brivevex.byon.domain.model.TakaGiftSpec
import com.brivevex.byon.domain.model.Tnc
import mapper.EntityMapper
import extensions.orZero
import java.math.BigDecimal

/**
 * Every property defaults to null, so the entity can be built from partial data:
 * TakaGiftSpecEntity(email = "x") leaves the other 22 properties null.
 */
data class TakaGiftSpecEntity(
    val sourceAccount: BankAccountEntity? = null,

    val transactionId: String? = null,

    val currency: CurrencyEntity? = null,

    val email: String? = null,

    val gift: ProductTenorEntity? = null,

    val redeemedPoint: BigDecimal? = null,

    val loyaltyId: String? = null,

    val phoneNumber: String? = null,

    val holdAmount: AmountEntity? = null,

    val deliveryAddress: AddressEntity? = null,

    val firstInstallment: AmountEntity? = null,

    val installment: AmountEntity? = null,

    val lifeGoal: LifeGoalEntity? = null,

    val purpose: OptionEntity? = null,

    val sourceOfFund: OptionEntity? = null,

    val tncIdentifiers: List<String>? = null,

    val onlineSessionId: String? = null,

    val otp: String? = null,

    val summaries: List<DescriptionEntity>? = null,

    val totalAmount: AmountEntity? = null,

    val note: String? = null,

    val info: AdditionalInfoEntity? = null,

    val tnc: TncEntity? = null,
) : EntityMapper<TakaGiftSpec> {
    /**
     * Builds the model without passing any null on. Each nested entity uses its own toModel, or
     * the no-argument domain constructor when absent. Strings fall back to "" through orEmpty,
     * redeemedPoint goes through orZero, and the two lists fall back to emptyList().
     */
    override fun toModel(): TakaGiftSpec {
        // Summaries are converted element by element, so their order is kept. The two Option
        // fields and the four Amount fields each get their own fallback instance.
        return TakaGiftSpec(
            sourceAccount = sourceAccount?.toModel() ?: BankAccount(),
            transactionId = transactionId.orEmpty(),
            currency = currency?.toModel() ?: Currency(),
            email = email.orEmpty(),
            gift = gift?.toModel() ?: ProductTenor(),
            redeemedPoint = redeemedPoint.orZero(),
            loyaltyId = loyaltyId.orEmpty(),
            phoneNumber = phoneNumber.orEmpty(),
            holdAmount = holdAmount?.toModel() ?: Amount(),
            deliveryAddress = deliveryAddress?.toModel() ?: Address(),
            firstInstallment = firstInstallment?.toModel() ?: Amount(),
            installment = installment?.toModel() ?: Amount(),
            lifeGoal = lifeGoal?.toModel() ?: LifeGoal(),
            purpose = purpose?.toModel() ?: Option(),
            sourceOfFund = sourceOfFund?.toModel() ?: Option(),
            tncIdentifiers = tncIdentifiers ?: emptyList(),
            onlineSessionId = onlineSessionId.orEmpty(),
            otp = otp.orEmpty(),
            summaries = summaries?.map { it.toModel() } ?: emptyList(),
            totalAmount = totalAmount?.toModel() ?: Amount(),
            note = note.orEmpty(),
            info = info?.toModel() ?: AdditionalInfo(),
            tnc = tnc?.toModel() ?: Tnc(),
        )
    }

    companion object {
        /**
         * Reads the model's members without null checks. Scalars and tncIdentifiers are assigned
         * as they are, and each nested value goes through the matching entity's fromModel.
         */
        fun fromModel(model: TakaGiftSpec): TakaGiftSpecEntity {
            // Named arguments pair each model member with the entity property of the same name.
            // For example, the installment and firstInstallment values are each passed to
            // AmountEntity.fromModel on their own.
            return TakaGiftSpecEntity(
                sourceAccount = BankAccountEntity.fromModel(model.sourceAccount),
                transactionId = model.transactionId,
                currency = CurrencyEntity.fromModel(model.currency),
                email = model.email,
                gift = ProductTenorEntity.fromModel(model.gift),
                redeemedPoint = model.redeemedPoint,
                loyaltyId = model.loyaltyId,
                phoneNumber = model.phoneNumber,
                holdAmount = AmountEntity.fromModel(model.holdAmount),
                deliveryAddress = AddressEntity.fromModel(model.deliveryAddress),
                firstInstallment = AmountEntity.fromModel(model.firstInstallment),
                installment = AmountEntity.fromModel(model.installment),
                lifeGoal = LifeGoalEntity.fromModel(model.lifeGoal),
                purpose = OptionEntity.fromModel(model.purpose),
                sourceOfFund = OptionEntity.fromModel(model.sourceOfFund),
                tncIdentifiers = model.tncIdentifiers,
                onlineSessionId = model.onlineSessionId,
                otp = model.otp,
                summaries = model.summaries.map { DescriptionEntity.fromModel(it) },
                totalAmount = AmountEntity.fromModel(model.totalAmount),
                note = model.note,
                info = AdditionalInfoEntity.fromModel(model.info),
                tnc = TncEntity.fromModel(model.tnc),
            )
        }
    }
}
