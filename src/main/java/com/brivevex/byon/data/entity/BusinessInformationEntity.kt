/*
 * Converts business details between a nullable storage shape and the BusinessInformation model.
 * toModel turns each missing nested value into a default Address or Option, and each missing
 * string into an empty one. fromModel hands the nested parts to AddressEntity and OptionEntity.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.BusinessInformation
import com.brivevex.byon.domain.model.Option
import mapper.EntityMapper

data class BusinessInformationEntity(
	val address: AddressEntity? = null,
	val companyName: String? = null,
	val workType: OptionEntity? = null,
	val industry: OptionEntity? = null,
	val jobTitle: OptionEntity? = null,
	val phoneNumber: String? = null
) : EntityMapper<BusinessInformation> {

	override fun toModel(): BusinessInformation = BusinessInformation(
		address = this.address?.toModel() ?: Address(),
		companyName = this.companyName.orEmpty(),
		workType = this.workType?.toModel() ?: Option(),
		industry = this.industry?.toModel() ?: Option(),
		jobTitle = this.jobTitle?.toModel() ?: Option(),
		phoneNumber = this.phoneNumber.orEmpty(),
	)

	companion object {
		// Fills every field from the model, so a null that toModel replaced comes back here as its
		// default rather than as null.
		fun fromModel(model: BusinessInformation) =
			BusinessInformationEntity(
				address = AddressEntity.fromModel(model.address),
				companyName = model.companyName,
				workType = OptionEntity.fromModel(model.workType),
				industry = OptionEntity.fromModel(model.industry),
				jobTitle = OptionEntity.fromModel(model.jobTitle),
				phoneNumber = model.phoneNumber,
			)
	}

}
