/*
 * Pairs a source account entity with a transfer spec entity and converts both ways with
 * TransactionLimitSpec. It delegates each part to BankAccountEntity and TransferSpecEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.TransactionLimitSpec
import com.brivevex.byon.domain.model.TransferSpec
import mapper.EntityMapper

data class TransactionLimitSpecEntity(
    val sourceAccount: BankAccountEntity? = null,
    val transferSpec: TransferSpecEntity? = null
) : EntityMapper<TransactionLimitSpec> {

    /**
     * A missing part is replaced by a default-constructed BankAccount() or TransferSpec(), so the
     * model always holds both parts.
     */
    override fun toModel(): TransactionLimitSpec {
        return TransactionLimitSpec(
            sourceAccount = sourceAccount?.toModel() ?: BankAccount(),
            transferSpec = transferSpec?.toModel() ?: TransferSpec()
        )
    }

    companion object {
        /**
         * Both parts are always converted through their own fromModel, with no null check here.
         */
        fun fromModel(model: TransactionLimitSpec): TransactionLimitSpecEntity {
            return TransactionLimitSpecEntity(
                sourceAccount = BankAccountEntity.fromModel(model.sourceAccount),
                transferSpec = TransferSpecEntity.fromModel(model.transferSpec)
            )
        }
    }
}
