/*
 * Carries a product application between its JSON form and ProductNyalaSpecEntity, in both
 * directions. toEntity hands each nested remote object to its own toEntity, and the companion's
 * fromEntity uses each nested type's fromEntity. The two ATM fields are plain strings here but
 * option entities on the stored side, so each direction wraps or unwraps them.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.ProductNyalaSpecEntity
import json.JsonFieldName

/**
 * Several properties carry JsonFieldName keys that differ from their names, such as hasGiro under
 * "isHaveGiro". Every property defaults to null, so any subset can be given.
 */
data class RemoteApplyNyalaSpec(
	val code: String? = null,
	val referenceNumber: String? = null,
	val phoneNumber: String? = null,
	val email: String? = null,
	val fullName: String? = null,
	@field:JsonFieldName("isHaveCreditCard") val hasCreditCard: Boolean? = null,
	@field:JsonFieldName("isHaveGiro") val hasGiro: Boolean? = null,
	@field:JsonFieldName("isHaveNPWP") val hasNPWP: Boolean? = null,
	@field:JsonFieldName("isHaveEmergencyContact") val hasEmergencyContact: Boolean? = null,
	@field:JsonFieldName("ccCardFlag") val isApplyCreditCard: Boolean? = null,
	val sourceOfFund: RemoteOption? = null,
	val purpose: RemoteOption? = null,
	val address: RemoteAddress? = null,
	val emergencyContact: RemotePersonalInformation? = null,
	val emergencyContactAddress: RemoteAddress? = null,
	@field:JsonFieldName("npwp") val npwpNumber: String? = null,
	@field:JsonFieldName("sendAtm") val atmDelivery: String? = null,
	@field:JsonFieldName("createAtm") val atmProposal: String? = null,
) {

	/**
	 * A null nested object stays null. atmProposal and atmDelivery always become an OptionEntity,
	 * even when the string is null.
	 */
	fun toEntity(): ProductNyalaSpecEntity {
		return ProductNyalaSpecEntity(
			code = code,
			referenceNumber = referenceNumber,
			phoneNumber = phoneNumber,
			email = email,
			fullName = fullName,
			hasCreditCard = hasCreditCard,
			hasGiro = hasGiro,
			hasNPWP = hasNPWP,
			hasEmergencyContact = hasEmergencyContact,
			isApplyCreditCard = isApplyCreditCard,
			sourceOfFund = sourceOfFund?.toEntity(),
			purpose = purpose?.toEntity(),
			atmProposal = OptionEntity(atmProposal),
			atmDelivery = OptionEntity(atmDelivery),
			address = address?.toEntity(),
			emergencyContact = emergencyContact?.toEntity(),
			emergencyContactAddress = emergencyContactAddress?.toEntity(),
			npwpNumber = npwpNumber
		)
	}

	companion object {

		/**
		 * The entity may be null, in which case every plain field comes out null. The nested
		 * fields pass a possibly null value on to their own fromEntity. Each ATM string is the
		 * code of the RemoteOption built from the stored option.
		 */
		fun fromEntity(entity: ProductNyalaSpecEntity?): RemoteApplyNyalaSpec {
			return RemoteApplyNyalaSpec(
				code = entity?.code,
				referenceNumber = entity?.referenceNumber,
				phoneNumber = entity?.phoneNumber,
				email = entity?.email,
				fullName = entity?.fullName,
				hasCreditCard = entity?.hasCreditCard,
				hasGiro = entity?.hasGiro,
				hasNPWP = entity?.hasNPWP,
				hasEmergencyContact = entity?.hasEmergencyContact,
				isApplyCreditCard = entity?.isApplyCreditCard,
				sourceOfFund = RemoteOption.fromEntity(entity?.sourceOfFund),
				purpose = RemoteOption.fromEntity(entity?.purpose),
				address = RemoteAddress.fromEntity(entity?.address),
				emergencyContact = RemotePersonalInformation.fromEntity(entity?.emergencyContact),
				emergencyContactAddress = RemoteAddress.fromEntity(entity?.emergencyContactAddress),
				npwpNumber = entity?.npwpNumber,
				atmDelivery = RemoteOption.fromEntity(entity?.atmDelivery).code,
				atmProposal = RemoteOption.fromEntity(entity?.atmProposal).code,
			)
		}
	}
}
