/*
 * Converts a Receipt between its nullable entity form and the domain model, delegating the bank
 * account, bank card and each transaction to their own entity mappers.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.Receipt

import mapper.EntityMapper

data class ReceiptEntity(
    val sourceOfFund: BankAccountEntity? = null,

    val bankCard: BankCardEntity? = null,

    val listTransaction: List<TransactionResultEntity>? = null
) : EntityMapper<Receipt> {
    /**
     * A missing account or card becomes a default domain object and a null transaction list
     * becomes an empty list, so the model holds no nulls.
     */
    override fun toModel(): Receipt {
        return Receipt(
            sourceOfFund = sourceOfFund?.toModel() ?: BankAccount(),
            bankCard = bankCard?.toModel() ?: BankCard(),
            listTransaction = listTransaction?.map { it.toModel() } ?: emptyList()
        )
    }

    companion object {
        fun fromModel(model: Receipt): ReceiptEntity = with(model) {
            return ReceiptEntity(
                sourceOfFund = BankAccountEntity.fromModel(sourceOfFund),
                bankCard = BankCardEntity.fromModel(bankCard),
                listTransaction = listTransaction.map { TransactionResultEntity.fromModel(it) },
            )
        }
    }
}
