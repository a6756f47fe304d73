/*
 * Converts a summary payload, one bank account plus description entries, to and from the Summary
 * domain model, passing each nested part through its own entity mapper.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Summary
import mapper.EntityMapper

data class SummaryEntity(
	val account: BankAccountEntity? = null,
	val descriptions: List<DescriptionEntity>? = null,
) : EntityMapper<Summary> {
	/**
	 * A missing account is replaced by a default BankAccount() and missing descriptions by an
	 * empty list.
	 */
	override fun toModel(): Summary {
		return Summary(
			account = account?.toModel() ?: BankAccount(),
			descriptions = descriptions?.map { it.toModel() }.orEmpty(),
		)
	}

	companion object {
		fun fromModel(model: Summary): SummaryEntity {
			return SummaryEntity(
				account = BankAccountEntity.fromModel(model.account),
				descriptions = model.descriptions.map { DescriptionEntity.fromModel(it) },
			)
		}
	}
}
