/*
 * Converts a bank list between the data layer and the domain BankList, delegating each element to
 * BankEntity; a missing banks list becomes an empty list.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankList
import mapper.EntityMapper

data class BankListEntity(
    val banks: List<BankEntity>? = null
) : EntityMapper<BankList> {
    override fun toModel(): BankList {
        return BankList(
            banks = banks?.map { it.toModel() } ?: emptyList()
        )
    }

    companion object {
        fun fromModel(model: BankList): BankListEntity {
            return BankListEntity(
                banks = model.banks.map { BankEntity.fromModel(it) }
            )
        }
    }
}
