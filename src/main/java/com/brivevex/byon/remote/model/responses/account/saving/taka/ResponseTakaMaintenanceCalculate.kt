/*
 * Carries a Gson-parsed maintenance calculation for a Taka saving account and turns it into a
 * TakaMaintenanceEntity. The top-level toEntity puts the calculated figures into one
 * BankAccountEntity and converts the nested summary, whose account and title/value descriptions
 * each map themselves. Account identity and calculated figures therefore end up in two separate
 * BankAccountEntity objects. Null nested objects and lists pass through as null.
 */
package com.brivevex.byon.remote.model.responses.account.saving.taka

import com.brivevex.byon.data.entity.BankAccountEntity
import com.brivevex.byon.data.entity.DescriptionEntity
import com.brivevex.byon.data.entity.SummaryEntity
import com.brivevex.byon.data.entity.TakaMaintenanceEntity
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ResponseTakaMaintenanceCalculate(
    @SerializedName("maturityDate")
    val maturityDateInIso: String? = null,
    val targetBalance: BigDecimal? = null,
    @SerializedName("installmentAmount")
    val minimumInstallmentAmount: BigDecimal? = null,
    val summary: Summary? = null
) {
    data class Account(
        @SerializedName("accountNo")
        val number: String? = null,
        @SerializedName("accountName")
        val name: String? = null,
        val productName: String? = null
    ) {
        fun toEntity() = let {
            BankAccountEntity(
                accountNo = number,
                accountName = name,
                productName = productName
            )
        }
    }

    data class Description(
        val title: String? = null,
        val value: String? = null,
    ) {
        fun toEntity() = let {
            DescriptionEntity(
                title = title,
                value = value
            )
        }
    }

    /**
     * The JSON key summaries fills descriptions, which become DescriptionEntity objects in the
     * same order.
     */
    data class Summary(
        val account: Account? = null,
        @SerializedName("summaries")
        val descriptions: List<Description>? = null
    ) {
        fun toEntity() = let {
            SummaryEntity(
                account = account?.toEntity(),
                descriptions = descriptions?.map { it.toEntity() },
            )
        }
    }

    fun toEntity() = let {
        // The target balance is stored in availableBalance, and the maturity date stays an
        // unparsed ISO string.
        TakaMaintenanceEntity(
            bankAccount = BankAccountEntity(
                minimumInstallmentAmount = minimumInstallmentAmount,
                availableBalance = targetBalance,
                maturityDateInIso = maturityDateInIso,
            ),
            summary = summary?.toEntity()
        )
    }
}
