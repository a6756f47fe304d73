/*
 * Converts loan and card account data between a storage or transport shape, where every field may
 * be null, and the LoanInfo domain model, where each field gets a fallback. toModel replaces every
 * missing value. Strings fall back to empty, amounts and counts to the orZero result, flags to the
 * orFalse result, enums to UNSPECIFIED, lists to empty lists, and nested entities to a
 * default-constructed domain object. fromModel goes the other way, delegating nested objects and
 * list elements to each entity type's own fromModel. Because toModel fills in defaults, a round
 * trip from entity to model and back does not bring the original nulls back.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AmountConstraint
import com.brivevex.byon.domain.model.AssetSummary
import com.brivevex.byon.domain.model.BankCardAppearance
import com.brivevex.byon.domain.model.LoanInfo
import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.PaymentCategory
import com.brivevex.byon.domain.model.Tag
import com.brivevex.byon.domain.model.Tips
import java.math.BigDecimal
import mapper.EntityMapper
import cardholder.CardHolderType
import card.CardStatus
import extensions.orFalse
import extensions.orZero

/**
 * Every constructor parameter is nullable with a null default, so any subset of fields can be
 * supplied and absent ones simply stay null. Adding a field means changing this constructor,
 * toModel, fromModel and LoanInfo together, or the new value is silently dropped in one direction.
 */
data class LoanInfoEntity(
    val productCode: String? = null,
    val productName: String? = null,
    val accountNumber: String? = null,
    val physicalCredential: String? = null,
    val outstandingBalance: BigDecimal? = null,
    val currentBalance: BigDecimal? = null,
    val availableCredit: BigDecimal? = null,
    val creditLimit: BigDecimal? = null,
    val accountType: String? = null,
    val minimumPayment: BigDecimal? = null,
    val source: String? = null,
    val amountConstraint: AmountConstraintEntity? = null,
    val holdBalance: BigDecimal? = null,
    val accountCurrency: String? = null,
    val availableBalance: BigDecimal? = null,
    val monthlyPayment: BigDecimal? = null,
    val dueDateInIso: String? = null,
    val maturityDateInIso: String? = null,
    val effectiveDateInIso: String? = null,
    val interestRate: BigDecimal? = null,
    val tenor: BigDecimal? = null,
    val isSharia: Boolean? = null,
    val loanId: String? = null,
    val descriptions: List<DescriptionEntity>? = null,
    val ongoingDescriptions: List<DescriptionEntity>? = null,
    val subLoans: List<SubLoanEntity>? = null,
    val facilityEndDateInIso: String? = null,
    val disburseAccountNumber: String? = null,
    val startDateInIso: String? = null,
    val endDateInIso: String? = null,
    val maximumTenor: Int? = null,
    val currentTenor: Int? = null,
    val primaryInformation: List<DescriptionEntity>? = null,
    val secondaryInformation: List<DescriptionEntity>? = null,
    val loanType: String? = null,
    val isEligibleToDisburse: Boolean? = null,
    val billingDateInIso: String? = null,
    val cardExpiryDate: String? = null,
    val cardStatus: CardStatus? = null,
    val isSignatureDigital: Boolean? = null,
    val lastBlockedCode: String? = null,
    val activationCategories: List<DescriptionEntity>? = null,
    val customerNumber: String? = null,
    val cardHolderType: CardHolderType? = null,
    val point: MenuEntity? = null,
    val cardAppearance: BankCardAppearanceEntity? = null,
    val cardType: String? = null,
    val isChangePinEnable: Boolean? = null,
    val paymentData: PaymentCategoryEntity? = null,
    val accountProductId: String? = null,
    val referenceNumber: String? = null,
    val isEligibleDragonPass: Boolean? = null,
    val menus: List<MenuEntity>? = null,
    val tips: TipsEntity? = null,
    val topCardStatus: TagEntity? = null,
    val activationButton: String? = null,
    val totalAssetInIdr: AssetSummaryEntity? = null
) : EntityMapper<LoanInfo> {
    // Fills each LoanInfo argument by name, so the order here need not match the constructor.
    // Scalars use the orEmpty, orZero or orFalse extensions. Nested entities are converted with
    // their own toModel only when present, else a no-argument domain object is used. For example,
    // a null amountConstraint yields AmountConstraint() and a null menus yields an empty list, so
    // callers of the model never see null for these fields. The orZero extension is applied both
    // to BigDecimal fields such as tenor and to Int fields such as maximumTenor and currentTenor.
    override fun toModel() = LoanInfo(
        productCode = productCode.orEmpty(),
        productName = productName.orEmpty(),
        accountNumber = accountNumber.orEmpty(),
        outstandingBalance = outstandingBalance.orZero(),
        physicalCredential = physicalCredential.orEmpty(),
        currentBalance = currentBalance.orZero(),
        availableCredit = availableCredit.orZero(),
        creditLimit = creditLimit.orZero(),
        accountType = accountType.orEmpty(),
        minimumPayment = minimumPayment.orZero(),
        source = source.orEmpty(),
        amountConstraint = amountConstraint?.toModel() ?: AmountConstraint(),
        holdBalance = holdBalance.orZero(),
        accountCurrency = accountCurrency.orEmpty(),
        availableBalance = availableBalance.orZero(),
        monthlyPayment = monthlyPayment.orZero(),
        dueDateInIso = dueDateInIso.orEmpty(),
        maturityDateInIso = maturityDateInIso.orEmpty(),
        effectiveDateInIso = effectiveDateInIso.orEmpty(),
        interestRate = interestRate.orZero(),
        tenor = tenor.orZero(),
        isSharia = isSharia.orFalse(),
        loanId = loanId.orEmpty(),
        descriptions = descriptions?.map { it.toModel() } ?: emptyList(),
        ongoingDescriptions = ongoingDescriptions?.map { it.toModel() } ?: emptyList(),
        subLoans = subLoans?.map { it.toModel() } ?: emptyList(),
        facilityEndDateInIso = facilityEndDateInIso.orEmpty(),
        disburseAccountNumber = disburseAccountNumber.orEmpty(),
        startDateInIso = startDateInIso.orEmpty(),
        endDateInIso = endDateInIso.orEmpty(),
        maximumTenor = maximumTenor.orZero(),
        currentTenor = currentTenor.orZero(),
        primaryInformation = primaryInformation?.map { it.toModel() } ?: emptyList(),
        secondaryInformation = secondaryInformation?.map { it.toModel() } ?: emptyList(),
        loanType = loanType.orEmpty(),
        isEligibleToDisburse = isEligibleToDisburse.orFalse(),
        billingDateInIso = billingDateInIso.orEmpty(),
        cardExpiryDate = cardExpiryDate.orEmpty(),
        cardStatus = cardStatus ?: CardStatus.UNSPECIFIED,
        isSignatureDigital = isSignatureDigital.orFalse(),
        lastBlockedCode = lastBlockedCode.orEmpty(),
        activationCategories = activationCategories?.map { it.toModel() } ?: emptyList(),
        customerNumber = customerNumber.orEmpty(),
        cardHolderType = cardHolderType ?: CardHolderType.UNSPECIFIED,
        point = point?.toModel() ?: Menu(),
        cardAppearance = cardAppearance?.toModel() ?: BankCardAppearance(),
        cardType = cardType.orEmpty(),
        isChangePinEnable = isChangePinEnable.orFalse(),
        paymentData = paymentData?.toModel() ?: PaymentCategory(),
        accountProductId = accountProductId.orEmpty(),
        referenceNumber = referenceNumber.orEmpty(),
        isEligibleDragonPass = isEligibleDragonPass.orFalse(),
        menus = menus?.map { it.toModel() } ?: emptyList(),
        tips = tips?.toModel() ?: Tips(),
        topCardStatus = topCardStatus?.toModel() ?: Tag(),
        activationButton = activationButton.orEmpty(),
        totalAssetInIdr = totalAssetInIdr?.toModel() ?: AssetSummary()
    )

    // Holds the reverse conversion so it can be called as LoanInfoEntity.fromModel without an
    // existing instance.
    companion object {
        // Copies scalar fields straight from the model and wraps nested values with the matching
        // entity fromModel. The code calls map directly on the model's lists and hands its nested
        // objects straight to fromModel with no null checks, so the model must supply them. Each
        // resulting list keeps the model's element order and is empty when the model's list is
        // empty. A model built by toModel from an entity with a null point carries a default
        // Menu(), which is turned into a MenuEntity here rather than back into null. As a result,
        // an entity produced this way does not reproduce the nulls of the entity the model came
        // from.
        fun fromModel(model: LoanInfo) = LoanInfoEntity(
            productCode = model.productCode,
            productName = model.productName,
            accountNumber = model.accountNumber,
            outstandingBalance = model.outstandingBalance,
            physicalCredential = model.physicalCredential,
            currentBalance = model.currentBalance,
            availableCredit = model.availableCredit,
            creditLimit = model.creditLimit,
            accountType = model.accountType,
            minimumPayment = model.minimumPayment,
            source = model.source,
            amountConstraint = AmountConstraintEntity.fromModel(model.amountConstraint),
            holdBalance = model.holdBalance,
            accountCurrency = model.accountCurrency,
            availableBalance = model.availableBalance,
            monthlyPayment = model.monthlyPayment,
            dueDateInIso = model.dueDateInIso,
            maturityDateInIso = model.maturityDateInIso,
            effectiveDateInIso = model.effectiveDateInIso,
            interestRate = model.interestRate,
            tenor = model.tenor,
            isSharia = model.isSharia,
            loanId = model.loanId,
            descriptions = model.descriptions.map { DescriptionEntity.fromModel(it) },
            ongoingDescriptions = model.ongoingDescriptions.map { DescriptionEntity.fromModel(it) },
            subLoans = model.subLoans.map { SubLoanEntity.fromModel(it) },
            facilityEndDateInIso = model.facilityEndDateInIso,
            disburseAccountNumber = model.disburseAccountNumber,
            startDateInIso = model.startDateInIso,
            endDateInIso = model.endDateInIso,
            maximumTenor = model.maximumTenor,
            currentTenor = model.currentTenor,
            primaryInformation = model.primaryInformation.map {
                // Each primary information item is converted on its own through DescriptionEntity,
                // the same path used for descriptions and ongoingDescriptions.
                DescriptionEntity.fromModel(it)
            },
            secondaryInformation = model.secondaryInformation.map {
                // Secondary information goes through the same per-item DescriptionEntity
                // conversion as primaryInformation. Its items stay in a separate list, so the two
                // lists are never merged.
                DescriptionEntity.fromModel(it)
            },
            loanType = model.loanType,
            isEligibleToDisburse = model.isEligibleToDisburse,
            billingDateInIso = model.billingDateInIso,
            cardExpiryDate = model.cardExpiryDate,
            cardStatus = model.cardStatus,
            isSignatureDigital = model.isSignatureDigital,
            lastBlockedCode = model.lastBlockedCode,
            activationCategories = model.activationCategories.map {
                // Activation categories reuse DescriptionEntity as their element type, matching
                // how toModel reads them back with DescriptionEntity.toModel.
                DescriptionEntity.fromModel(it)
            },
            customerNumber = model.customerNumber,
            cardHolderType = model.cardHolderType,
            point = MenuEntity.fromModel(model.point),
            cardAppearance = BankCardAppearanceEntity.fromModel(model.cardAppearance),
            cardType = model.cardType,
            isChangePinEnable = model.isChangePinEnable,
            paymentData = PaymentCategoryEntity.fromModel(model.paymentData),
            accountProductId = model.accountProductId,
            referenceNumber = model.referenceNumber,
            isEligibleDragonPass = model.isEligibleDragonPass,
            menus = model.menus.map { MenuEntity.fromModel(it) },
            tips = TipsEntity.fromModel(model.tips),
            topCardStatus = TagEntity.fromModel(model.topCardStatus),
            activationButton = model.activationButton,
            totalAssetInIdr = AssetSummaryEntity.fromModel(model.totalAssetInIdr),
        )
    }
}
