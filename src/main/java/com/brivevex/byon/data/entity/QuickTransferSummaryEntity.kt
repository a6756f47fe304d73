/*
 * Maps a quick-transfer summary between its entity form and the domain model, made up of a source
 * account, a beneficiary account and a transfer spec. Each part is converted by its own entity
 * type.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.QuickTransferSummary
import com.brivevex.byon.domain.model.TransferSpec
import mapper.EntityMapper

data class QuickTransferSummaryEntity(
    val sourceAccount: BankAccountEntity? = null,
    val beneAccount: BankAccountEntity? = null,
    val spec: TransferSpecEntity? = null
) : EntityMapper<QuickTransferSummary> {

    /**
     * Each absent part becomes its default model, BankAccount() or TransferSpec(), so the summary
     * always holds all three parts.
     */
    override fun toModel() = QuickTransferSummary(
        sourceAccount = sourceAccount?.toModel() ?: BankAccount(),
        beneAccount = beneAccount?.toModel() ?: BankAccount(),
        spec = spec?.toModel() ?: TransferSpec()
    )

    companion object {
        // Every part is wrapped through its entity's fromModel, with no null checks.
        fun fromModel(model: QuickTransferSummary) = QuickTransferSummaryEntity(
            sourceAccount = BankAccountEntity.fromModel(model.sourceAccount),
            beneAccount = BankAccountEntity.fromModel(model.beneAccount),
            spec = TransferSpecEntity.fromModel(model.spec)
        )
    }
}
