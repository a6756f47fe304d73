/*
 * Holds one sub-loan as exchanged with the remote side and copies it field by field to and from
 * SubLoanEntity. For annotated properties Gson uses the @SerializedName key on the wire, not the
 * property name, so editing that value changes the JSON shape while renaming the property does
 * not. The sub-loan and billing description lists are converted element by element in both
 * directions.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.SubLoanEntity
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class RemoteSubLoan(
    @SerializedName("subLoanName")
    val title: String? = null,
    @SerializedName("tenorDescription")
    val subtitle: String? = null,
    val maturityDescription: String? = null,
    @SerializedName("accountNo")
    val accountNumber: String? = null,
    val category: String? = null,
    val amount: BigDecimal? = null,
    val principalAmount: BigDecimal? = null,
    val isEligibleToConvert: Boolean? = null,
    @SerializedName("startDate")
    val startDateInIso: String? = null,
    @SerializedName("endDate")
    val endDateInIso: String? = null,
    @SerializedName("subLoanDetails")
    val subLoanDescriptions: List<RemoteDescription>? = null,
    @SerializedName("billingDetails")
    val billingDescriptions: List<RemoteDescription>? = null
) {
    companion object {
        /**
         * A null entity yields an instance with every field null; absent description lists stay
         * null rather than empty.
         */
        fun fromEntity(entity: SubLoanEntity?): RemoteSubLoan {
            return RemoteSubLoan(
                title = entity?.title,
                subtitle = entity?.subtitle,
                maturityDescription = entity?.maturityDescription,
                accountNumber = entity?.accountNumber,
                category = entity?.category,
                amount = entity?.amount,
                principalAmount = entity?.principalAmount,
                isEligibleToConvert = entity?.isEligibleToConvert,
                startDateInIso = entity?.startDateInIso,
                endDateInIso = entity?.endDateInIso,
                subLoanDescriptions = entity?.subLoanDescriptions?.map {
                    RemoteDescription.fromEntity(it)
                },
                billingDescriptions = entity?.billingDescriptions?.map {
                    RemoteDescription.fromEntity(it)
                }
            )
        }
    }

    /**
     * Scalars, including the BigDecimal amounts, pass straight through; only the two description
     * lists need per-item conversion.
     */
    fun toEntity(): SubLoanEntity {
        return SubLoanEntity(
            title = title,
            subtitle = subtitle,
            maturityDescription = maturityDescription,
            accountNumber = accountNumber,
            category = category,
            amount = amount,
            principalAmount = principalAmount,
            isEligibleToConvert = isEligibleToConvert,
            startDateInIso = startDateInIso,
            endDateInIso = endDateInIso,
            subLoanDescriptions = subLoanDescriptions?.map { it.toEntity() },
            billingDescriptions = billingDescriptions?.map { it.toEntity() }
        )
    }
}
