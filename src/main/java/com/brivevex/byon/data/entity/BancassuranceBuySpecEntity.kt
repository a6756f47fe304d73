/*
 * Converts a bancassurance purchase specification between a nullable, entity-side data class and
 * the domain model BancassuranceBuySpec. Each field of the entity holds either a plain value or
 * another entity type that has its own toModel and companion fromModel. A conversion in either
 * direction therefore hands each field to those nested mappers one by one. toModel fills every
 * missing value with a default, so the domain model receives no nulls. fromModel copies the
 * model's values across and wraps the nested parts in their entity types.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.BancassuranceBuySpec
import com.brivevex.byon.domain.model.BancassurancePackage
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.PersonalInformation
import com.brivevex.byon.domain.model.Premi
import com.brivevex.byon.domain.model.ProductCategory
import com.brivevex.byon.domain.model.PropertyAsset
import java.math.BigDecimal
import mapper.EntityMapper
import extensions.orZero

/**
 * Every property is nullable and defaults to null, so an instance can be built with any subset of
 * fields set; the gaps are only resolved when toModel runs.
 */
data class BancassuranceBuySpecEntity(
    val productCategory: ProductCategoryEntity? = null,
    val bancassurancePackage: BancassurancePackageEntity? = null,
    val policyHolder: PersonalInformationEntity? = null,
    val mailingAddressInformation: AddressEntity? = null,
    val insuredLife: PersonalInformationEntity? = null,
    val inheritor: PersonalInformationEntity? = null,
    val insuredProperty: PropertyAssetEntity? = null,
    val premi: PremiEntity? = null,
    val sourceAccount: BankAccountEntity? = null,
    val questions: List<QuestionEntity>? = null,
    val totalAmount: BigDecimal? = null,
    val insuredAmount: String? = null,
    val paymentPeriod: OptionEntity? = null,
    val paymentTerm: OptionEntity? = null,
    val referralCode: String? = null,
    val spajNumber: String? = null,
    val agreements: List<TncAgreementEntity>? = null,
    val category: String? = null,
    val summaries: List<DescriptionEntity>? = null,
    val agreementCode: String? = null,
    val tncIdentifiers: List<String>? = null,
    val onlineSessionId: String? = null,
    val otp: String? = null,
    val groupSummaries: List<FieldEntity>? = null,
    val transactionId: String? = null,
) : EntityMapper<BancassuranceBuySpec> {

    /**
     * Resolves each null with a fixed fallback: nested entities fall back to the domain type's
     * no-argument constructor, lists to an empty list, strings to an empty string via orEmpty, and
     * totalAmount goes through orZero. For example, an entity whose premi and questions are both
     * null yields a model with Premi() and an empty questions list, while a present premi is
     * converted by its own toModel.
     */
    override fun toModel(): BancassuranceBuySpec {
        return BancassuranceBuySpec(
            productCategory = productCategory?.toModel() ?: ProductCategory(),
            bancassurancePackage = bancassurancePackage?.toModel() ?: BancassurancePackage(),
            policyHolder = policyHolder?.toModel() ?: PersonalInformation(),
            mailingAddressInformation = mailingAddressInformation?.toModel() ?: Address(),
            insuredLife = insuredLife?.toModel() ?: PersonalInformation(),
            inheritor = inheritor?.toModel() ?: PersonalInformation(),
            insuredProperty = insuredProperty?.toModel() ?: PropertyAsset(),
            premi = premi?.toModel() ?: Premi(),
            sourceAccount = sourceAccount?.toModel() ?: BankAccount(),
            questions = questions?.map { it.toModel() } ?: listOf(),
            totalAmount = totalAmount.orZero(),
            insuredAmount = insuredAmount.orEmpty(),
            paymentPeriod = paymentPeriod?.toModel() ?: Option(),
            paymentTerm = paymentTerm?.toModel() ?: Option(),
            referralCode = referralCode.orEmpty(),
            spajNumber = spajNumber.orEmpty(),
            agreements = agreements?.map { it.toModel() } ?: listOf(),
            category = category.orEmpty(),
            summaries = summaries?.map { it.toModel() } ?: listOf(),
            agreementCode = agreementCode.orEmpty(),
            tncIdentifiers = tncIdentifiers ?: listOf(),
            onlineSessionId = onlineSessionId.orEmpty(),
            otp = otp.orEmpty(),
            groupSummaries = groupSummaries?.map { it.toModel() } ?: listOf(),
            transactionId = transactionId.orEmpty(),
        )
    }

    companion object {

        /**
         * Builds the entity from a domain model by passing each nested object to the matching
         * entity's fromModel and mapping each list element by element, so list order is kept.
         * Scalar values such as totalAmount, otp and spajNumber are copied as they are.
         * tncIdentifiers is the only value given an empty-list fallback here, so a null there
         * becomes an empty list rather than null.
         */
        fun fromModel(model: BancassuranceBuySpec): BancassuranceBuySpecEntity {
            return BancassuranceBuySpecEntity(
                productCategory = ProductCategoryEntity.fromModel(model.productCategory),
                bancassurancePackage = BancassurancePackageEntity.fromModel(model.bancassurancePackage),
                policyHolder = PersonalInformationEntity.fromModel(model.policyHolder),
                mailingAddressInformation = AddressEntity.fromModel(model.mailingAddressInformation),
                insuredLife = PersonalInformationEntity.fromModel(model.insuredLife),
                inheritor = PersonalInformationEntity.fromModel(model.inheritor),
                insuredProperty = PropertyAssetEntity.fromModel(model.insuredProperty),
                premi = PremiEntity.fromModel(model.premi),
                sourceAccount = BankAccountEntity.fromModel(model.sourceAccount),
                questions = model.questions.map { QuestionEntity.fromModel(it) },
                totalAmount = model.totalAmount,
                insuredAmount = model.insuredAmount,
                paymentPeriod = OptionEntity.fromModel(model.paymentPeriod),
                paymentTerm = OptionEntity.fromModel(model.paymentTerm),
                referralCode = model.referralCode,
                spajNumber = model.spajNumber,
                agreements = model.agreements.map { TncAgreementEntity.fromModel(it) },
                category = model.category,
                summaries = model.summaries.map { DescriptionEntity.fromModel(it) },
                agreementCode = model.agreementCode,
                tncIdentifiers = model.tncIdentifiers ?: listOf(),
                onlineSessionId = model.onlineSessionId,
                otp = model.otp,
                transactionId = model.transactionId,
                groupSummaries = model.groupSummaries.map { FieldEntity.fromModel(it) }
            )
        }
    }
}
