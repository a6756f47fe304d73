/*
 * Converts a time deposit loan specification between a storage or transport entity whose fields
 * may all be null and the non-null domain model TimeDepositLoanSpec. toModel fills every gap with
 * a default, and the companion's fromModel copies the model back, field by field, sending each
 * nested object and list element through its own entity's fromModel. A round trip from an entity
 * with nulls through the model and back yields default values where the nulls were.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Currency
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.PersonalInformation
import com.brivevex.byon.domain.model.TimeDepositLoanSpec
import com.brivevex.byon.domain.model.Tnc
import java.math.BigDecimal
import mapper.EntityMapper
import decimals.DecimalDefaults

/**
 * Every property is nullable and defaults to null, so an instance can be built from partial data.
 * Because it is a data class, equality and copy work on all twenty-two fields.
 */
data class TimeDepositLoanSpecEntity(
    val minimum: BigDecimal? = null,
    val maximum: BigDecimal? = null,
    val multiplier: BigDecimal? = null,
    val tenors: List<OptionEntity>? = null,
    val installmentAmount: BigDecimal? = null,
    val emergencyContact: PersonalInformationEntity? = null,
    val personalInformation: PersonalInformationEntity? = null,
    val amount: BigDecimal? = null,
    val tenor: OptionEntity? = null,
    val accountNumber: String? = null,
    val currency: CurrencyEntity? = null,
    val accounts: List<BankAccountEntity>? = null,
    val disbursementAccount: BankAccountEntity? = null,
    val summaries: List<DescriptionEntity>? = null,
    val tips: String? = null,
    val tnc: TncEntity? = null,
    val tncIdentifiers: List<String>? = null,
    val onlineSessionId: String? = null,
    val otp: String? = null,
    val loanId: String? = null,
    val email: String? = null,
    val descriptionInHtml: String? = null
): EntityMapper<TimeDepositLoanSpec> {
    /**
     * Every null field becomes a default here: decimals through DecimalDefaults.orZero, strings
     * and lists through orEmpty, and nested objects through their no-argument constructors. The
     * model therefore never receives a null from this entity, and afterwards a missing value
     * cannot be told apart from a default one.
     */
    override fun toModel(): TimeDepositLoanSpec {
        // Lists are mapped element by element, keeping order and size. For example, an entity
        // holding only amount and two tenors gives a model with that amount, two Option models in
        // the same order, empty accounts and summaries, and a fresh Option() as tenor.
        return TimeDepositLoanSpec(
            minimum = DecimalDefaults.orZero(minimum),
            maximum = DecimalDefaults.orZero(maximum),
            multiplier = DecimalDefaults.orZero(multiplier),
            tenors = tenors?.map { it.toModel() }.orEmpty(),
            installmentAmount = DecimalDefaults.orZero(installmentAmount),
            emergencyContact = emergencyContact?.toModel() ?: PersonalInformation(),
            personalInformation = personalInformation?.toModel() ?: PersonalInformation(),
            amount = DecimalDefaults.orZero(amount),
            tenor = tenor?.toModel() ?: Option(),
            accountNumber = accountNumber.orEmpty(),
            currency = currency?.toModel() ?: Currency(),
            accounts = accounts?.map { it.toModel() }.orEmpty(),
            disbursementAccount = disbursementAccount?.toModel() ?: BankAccount(),
            summaries = summaries?.map { it.toModel() }.orEmpty(),
            tips = tips.orEmpty(),
            tnc = tnc?.toModel() ?: Tnc(),
            tncIdentifiers = tncIdentifiers.orEmpty(),
            onlineSessionId = onlineSessionId.orEmpty(),
            otp = otp.orEmpty(),
            loanId = loanId.orEmpty(),
            email = email.orEmpty(),
            descriptionInHtml = descriptionInHtml.orEmpty()
        )
    }

    /**
     * Holds the reverse conversion, so it can be called as TimeDepositLoanSpecEntity.fromModel
     * without an instance.
     */
    companion object {
        /**
         * The model's lists and nested objects are used without null checks, so an entity built
         * here has every list and nested object set. Default nested values such as Option() are
         * converted and stored, not turned back into null.
         */
        fun fromModel(model: TimeDepositLoanSpec): TimeDepositLoanSpecEntity {
            // An empty list in the model stays an empty list here, not null. Decimals and strings
            // are passed through without change.
            return TimeDepositLoanSpecEntity(
                minimum = model.minimum,
                maximum = model.maximum,
                multiplier = model.multiplier,
                tenors = model.tenors.map(OptionEntity::fromModel),
                installmentAmount = model.installmentAmount,
                emergencyContact = PersonalInformationEntity.fromModel(model.emergencyContact),
                personalInformation = PersonalInformationEntity.fromModel(model.personalInformation),
                amount = model.amount,
                tenor = OptionEntity.fromModel(model.tenor),
                accountNumber = model.accountNumber,
                currency = CurrencyEntity.fromModel(model.currency),
                accounts = model.accounts.map(BankAccountEntity::fromModel),
                disbursementAccount = BankAccountEntity.fromModel(model.disbursementAccount),
                summaries = model.summaries.map(DescriptionEntity::fromModel),
                tips = model.tips,
                tnc = TncEntity.fromModel(model.tnc),
                tncIdentifiers = model.tncIdentifiers,
                onlineSessionId = model.onlineSessionId,
                otp = model.otp,
                loanId = model.loanId,
                email = model.email,
                descriptionInHtml = model.descriptionInHtml
            )
        }
    }
}
