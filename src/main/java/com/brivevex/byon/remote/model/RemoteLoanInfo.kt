/*
 * RemoteLoanInfo holds a loan or card account record in its wire shape and converts it both ways
 * with LoanInfoEntity. toEntity copies most fields straight across and hands nested descriptions,
 * sub-loans, tag and asset summary to their own toEntity methods. It also derives a few values: it
 * chooses which description list to keep, fills maximumTenor from tenor, and matches card status
 * by enum constant name. The companion's fromEntity does the reverse and accepts a null entity. A
 * round trip is not exact: loanInfos and maximumTenor are not restored, and an unmatched card
 * status comes back as null.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.AssetSummaryEntity
import com.brivevex.byon.data.entity.DescriptionEntity
import com.brivevex.byon.data.entity.LoanInfoEntity
import com.brivevex.byon.data.entity.SubLoanEntity
import com.brivevex.byon.data.entity.TagEntity
import com.brivevex.byon.remote.model.enums.RemoteBankCardStatus
import com.brivevex.byon.remote.model.responses.ResponseAssetSummary
import java.math.BigDecimal
import json.JsonFieldName
import card.CardStatus

data class RemoteLoanInfo(
    val productCode: String? = null,
    val productName: String? = null,
    @JsonFieldName("accountNo") val accountNumber: String? = null,
    @JsonFieldName("cardNumber") val physicalCredential: String? = null,
    val outstandingBalance: BigDecimal? = null,
    val currentBalance: BigDecimal? = null,
    val availableCredit: BigDecimal? = null,
    val creditLimit: BigDecimal? = null,
    val accountType: String? = null,
    val minimumPayment: BigDecimal? = null,
    val source: String? = null,
    val holdBalance: BigDecimal? = null,
    @JsonFieldName("accountCcy") val accountCurrency: String? = null,
    val availableBalance: BigDecimal? = null,
    val monthlyPayment: BigDecimal? = null,
    @JsonFieldName("dueDate") val dueDateInIso: String? = null,
    @JsonFieldName("maturityDate") val maturityDateInIso: String? = null,
    @JsonFieldName("effectiveDate") val effectiveDateInIso: String? = null,
    val interestRate: BigDecimal? = null,
    val tenor: BigDecimal? = null,
    @JsonFieldName("isSyariah") val isSharia: Boolean? = null,
    val loanId: String? = null,
    val loanInfos: List<RemoteDescription>? = null,
    val descriptions: List<RemoteDescription>? = null,
    @JsonFieldName("ongoingLoans") val ongoingDescriptions: List<RemoteDescription>? = null,
    val subLoans: List<RemoteSubLoan>? = null,
    @JsonFieldName("facilityEndDate") val facilityEndDateInIso: String? = null,
    @JsonFieldName("disburseAccountNo") val disburseAccountNumber: String? = null,
    @JsonFieldName("startDate") val startDateInIso: String? = null,
    @JsonFieldName("endDate") val endDateInIso: String? = null,
    @JsonFieldName("progressTenor") val currentTenor: Int? = null,
    @JsonFieldName("primaryInformations") val primaryInformation: List<RemoteDescription>? = null,
    @JsonFieldName("secondaryInformations") val secondaryInformation: List<RemoteDescription>? = null,
    val loanType: String? = null,
    val isEligibleToDisburse: Boolean? = null,
    @JsonFieldName("billingDate") val billingDateInIso: String? = null,
    val cardExpiryDate: String? = null,
    val cardStatus: RemoteBankCardStatus? = null,
    val isSignatureDigital: Boolean? = null,
    val lastBlockedCode: String? = null,
    @JsonFieldName("status") val topCardStatus: RemoteTag? = null,
    val customerNumber : String? = null,
    val totalAssetInIdr: ResponseAssetSummary? = null,
) {
    // Uses the second list unless it is null or empty, otherwise falls back to the first
    private fun getDescription(
        loanDescriptions: List<RemoteDescription>?,
        accountDescriptions: List<RemoteDescription>?
    ): List<DescriptionEntity>? {
        // toEntity passes loanInfos as accountDescriptions, so a non-empty loanInfos wins over
        // descriptions. For example, loanInfos = [] and descriptions = [a, b] gives the entities
        // of a and b; loanInfos = [c] gives only c's entity whatever descriptions holds.
        return if (accountDescriptions.isNullOrEmpty()) {
            // If both lists are null the result is null. If loanDescriptions is an empty list the
            // result is an empty list, not null.
            loanDescriptions?.map { it.toEntity() }
        } else {
            // isNullOrEmpty smart-casts accountDescriptions to non-null here, so no safe call is
            // needed.
            accountDescriptions.map { it.toEntity() }
        }
    }

    // Builds the entity in one constructor call, so each derived field must be computed inline.
    // The passed values come from this object's properties and from the toEntity methods of nested
    // objects, with no further validation.
    fun toEntity(): LoanInfoEntity {
        // maximumTenor is tenor?.toInt(), which drops any fraction, so a tenor of 12.7 gives 12.
        // cardStatus is found by looking up the remote constant's name in CardStatus. When
        // cardStatus is null, orEmpty() passes "" to valueOf, which throws
        // IllegalArgumentException. runCatching catches that and yields CardStatus.UNSPECIFIED,
        // and a name missing from CardStatus gives the same result.
        return LoanInfoEntity(
            productCode = productCode,
            productName = productName,
            accountNumber = accountNumber,
            physicalCredential = physicalCredential,
            outstandingBalance = outstandingBalance,
            accountCurrency = accountCurrency,
            availableBalance = availableBalance,
            currentBalance = currentBalance,
            availableCredit = availableCredit,
            creditLimit = creditLimit,
            accountType = accountType,
            minimumPayment = minimumPayment,
            source = source,
            holdBalance = holdBalance,
            monthlyPayment = monthlyPayment,
            dueDateInIso = dueDateInIso,
            maturityDateInIso = maturityDateInIso,
            effectiveDateInIso = effectiveDateInIso,
            interestRate = interestRate,
            tenor = tenor,
            isSharia = isSharia,
            loanId = loanId,
            descriptions = getDescription(descriptions, loanInfos),
            ongoingDescriptions = ongoingDescriptions?.map { it.toEntity() },
            subLoans = subLoans?.map { it.toEntity() },
            facilityEndDateInIso = facilityEndDateInIso,
            disburseAccountNumber = disburseAccountNumber,
            startDateInIso = startDateInIso,
            endDateInIso = endDateInIso,
            maximumTenor = tenor?.toInt(),
            currentTenor = currentTenor,
            primaryInformation = primaryInformation?.map { it.toEntity() },
            secondaryInformation = secondaryInformation?.map { it.toEntity() },
            loanType = loanType,
            isEligibleToDisburse = isEligibleToDisburse,
            billingDateInIso = billingDateInIso,
            cardExpiryDate = cardExpiryDate,
            cardStatus = runCatching { CardStatus.valueOf(cardStatus?.name.orEmpty()) }
                .getOrElse { CardStatus.UNSPECIFIED },
            isSignatureDigital = isSignatureDigital,
            lastBlockedCode = lastBlockedCode,
            topCardStatus = topCardStatus?.toEntity(),
            customerNumber = customerNumber,
            totalAssetInIdr = totalAssetInIdr?.toEntity()
        )
    }

    // Holds the reverse mapping, so callers can rebuild the wire form from a stored entity without
    // an instance.
    companion object {
        /**
         * Each field is read through value?., so a null entity makes every one of those reads null
         * rather than throwing. The values are gathered into locals first and then passed by name
         * to the constructor.
         */
        fun fromEntity(value: LoanInfoEntity?): RemoteLoanInfo {
            val productCode = value?.productCode
            val productName = value?.productName
            val accountNumber = value?.accountNumber
            val physicalCredential = value?.physicalCredential
            val outstandingBalance = value?.outstandingBalance
            val accountCurrency = value?.accountCurrency
            val availableBalance = value?.availableBalance
            val currentBalance = value?.currentBalance
            val availableCredit = value?.availableCredit
            val creditLimit = value?.creditLimit
            val accountType = value?.accountType
            val minimumPayment = value?.minimumPayment
            val source = value?.source
            val holdBalance = value?.holdBalance
            val monthlyPayment = value?.monthlyPayment
            val dueDateInIso = value?.dueDateInIso
            val maturityDateInIso = value?.maturityDateInIso
            val effectiveDateInIso = value?.effectiveDateInIso
            val interestRate = value?.interestRate
            val tenor = value?.tenor
            val isSharia = value?.isSharia
            val loanId = value?.loanId
            // Entity descriptions go back into descriptions only, and loanInfos is never set.
            // Because toEntity prefers a non-empty loanInfos, converting the result to an entity
            // again falls back to these descriptions.
            val descriptions = value?.descriptions?.map { RemoteDescription.fromEntity(it) }
            val ongoingDescriptions =
                value?.ongoingDescriptions?.map { RemoteDescription.fromEntity(it) }
            val subLoans = value?.subLoans?.map { RemoteSubLoan.fromEntity(it) }
            val facilityEndDateInIso = value?.facilityEndDateInIso
            val disburseAccountNumber = value?.disburseAccountNumber
            val startDateInIso = value?.startDateInIso
            val endDateInIso = value?.endDateInIso
            // The entity's maximumTenor is not read back. tenor alone carries that value, and
            // toEntity rederives maximumTenor from it.
            val currentTenor = value?.currentTenor
            val primaryInformation =
                value?.primaryInformation?.map { RemoteDescription.fromEntity(it) }
            val secondaryInformation =
                value?.secondaryInformation?.map { RemoteDescription.fromEntity(it) }
            val loanType = value?.loanType
            val isEligibleToDisburse = value?.isEligibleToDisburse
            val billingDateInIso = value?.billingDateInIso
            val cardExpiryDate = value?.cardExpiryDate
            // This mirrors toEntity's name lookup but falls back to null instead of a default
            // constant. A null status, or a CardStatus name with no RemoteBankCardStatus
            // counterpart, leaves cardStatus null.
            val cardStatus =
                runCatching { RemoteBankCardStatus.valueOf(value?.cardStatus?.name.orEmpty()) }
                    .getOrNull()
            val isSignatureDigital = value?.isSignatureDigital
            val lastBlockedCode = value?.lastBlockedCode
            // The tag is passed to RemoteTag.fromEntity even when it is null, so what this field
            // holds for a missing tag depends on that method, not on a safe call here.
            val topCardStatus = RemoteTag.fromEntity(value?.topCardStatus)
            val customerNumber = value?.customerNumber
            // Like the tag, the asset summary is passed through ResponseAssetSummary.fromEntity
            // whether or not it is null.
            val totalAssetInIdr = ResponseAssetSummary.fromEntity(value?.totalAssetInIdr)

            // Named arguments make the order here independent of the property order. loanInfos is
            // omitted, so it takes its null default.
            return RemoteLoanInfo(
                productCode = productCode,
                productName = productName,
                accountNumber = accountNumber,
                physicalCredential = physicalCredential,
                outstandingBalance = outstandingBalance,
                currentBalance = currentBalance,
                availableBalance = availableBalance,
                availableCredit = availableCredit,
                creditLimit = creditLimit,
                accountType = accountType,
                accountCurrency = accountCurrency,
                minimumPayment = minimumPayment,
                source = source,
                holdBalance = holdBalance,
                monthlyPayment = monthlyPayment,
                dueDateInIso = dueDateInIso,
                maturityDateInIso = maturityDateInIso,
                effectiveDateInIso = effectiveDateInIso,
                interestRate = interestRate,
                tenor = tenor,
                isSharia = isSharia,
                loanId = loanId,
                descriptions = descriptions,
                ongoingDescriptions = ongoingDescriptions,
                subLoans = subLoans,
                facilityEndDateInIso = facilityEndDateInIso,
                disburseAccountNumber = disburseAccountNumber,
                startDateInIso = startDateInIso,
                endDateInIso = endDateInIso,
                currentTenor = currentTenor,
                primaryInformation = primaryInformation,
                secondaryInformation = secondaryInformation,
                loanType = loanType,
                isEligibleToDisburse = isEligibleToDisburse,
                billingDateInIso = billingDateInIso,
                cardExpiryDate = cardExpiryDate,
                cardStatus = cardStatus,
                isSignatureDigital = isSignatureDigital,
                lastBlockedCode = lastBlockedCode,
                topCardStatus = topCardStatus,
                customerNumber = customerNumber,
                totalAssetInIdr = totalAssetInIdr
            )
        }
    }
}
