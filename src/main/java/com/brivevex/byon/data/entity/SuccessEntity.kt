/*
 * Converts a nullable success payload to and from the SuccessData domain model: toModel fills in
 * absent values so the model is fully populated, and fromModel copies each field back, mapping
 * every option through OptionEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.SuccessData
import mapper.EntityMapper
import extensions.orFalse

data class SuccessEntity(
	val title: String? = null,
	val message: String? = null,
	val descriptions: List<OptionEntity>? = null,
	val description: String? = null,
	val isUpdateEmail: Boolean? = null,
	val isShowBenefit: Boolean? = null,
	val accountProductId: String? = null,
) : EntityMapper<SuccessData> {
	/**
	 * Null title, message, description or accountProductId become empty strings and a null
	 * descriptions list becomes an empty list, so a later fromModel round trip yields empty values
	 * instead of the original nulls.
	 */
	override fun toModel(): SuccessData {
		return SuccessData(
			title = title.orEmpty(),
			message = message.orEmpty(),
			descriptions = descriptions?.map { it.toModel() }.orEmpty(),
			description = description.orEmpty(),
			isUpdateEmail = isUpdateEmail.orFalse(),
			isShowBenefit = isShowBenefit.orFalse(),
			accountProductId = accountProductId.orEmpty(),
		)
	}

	companion object {
		fun fromModel(model: SuccessData): SuccessEntity {
			return SuccessEntity(
				title = model.title,
				message = model.message,
				descriptions = model.descriptions.map { OptionEntity.fromModel(it) },
				description = model.description,
				isUpdateEmail = model.isUpdateEmail,
				isShowBenefit = model.isShowBenefit,
				accountProductId = model.accountProductId,
			)
		}
	}
}
