/*
 * Holds an address in nullable fields, several bound by JsonFieldName to keys such as address,
 * kecamatan, kelurahan, rw and rt, and converts it to and from AddressEntity. The entity receives
 * one city value: toEntity may substitute districtCity, while fromEntity fills both city and
 * districtCity from that same entity city.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.AddressEntity
import json.JsonFieldName

data class RemoteAddress(
	val referenceNumber: String? = null,
	@JsonFieldName("address") val street: String? = null,
	val postalCode: String? = null,
	val province: String? = null,
	val city: String? = null,
	val districtCity: String? = null,

	@JsonFieldName("kecamatan") val district: String? = null,
	@JsonFieldName("kelurahan") val subdistrict: String? = null,
	@JsonFieldName("rw") val rwNumber: String? = null,
	@JsonFieldName("rt") val rtNumber: String? = null,

	val urbanVillage: String? = null,
	val addressType: String? = null,
	val isOutOfArea: Boolean? = null,
	val fullAddress: String? = null
) {

	/**
	 * Named arguments match values by name, not position.
	 */
	fun toEntity(): AddressEntity = AddressEntity(
		referenceNumber = referenceNumber,
		street = street,
		postalCode = postalCode,
		province = province,
		// An empty city falls back to districtCity; a missing city stays null
		city = city?.ifEmpty { districtCity },
		district = district,
		subdistrict = subdistrict,
		rwNumber = rwNumber,
		rtNumber = rtNumber,
		urbanVillage = urbanVillage,
		addressType = addressType,
		isOutOfArea = isOutOfArea,
		fullAddress = fullAddress
	)

	companion object {

		// A null entity gives all-null fields. An empty entity city becomes an empty city and
		// districtCity, so a later toEntity still yields an empty city.
		fun fromEntity(arg: AddressEntity?): RemoteAddress {
			return RemoteAddress(
				referenceNumber = arg?.referenceNumber,
				street = arg?.street,
				postalCode = arg?.postalCode,
				province = arg?.province,
				city = arg?.city,
				districtCity = arg?.city,
				district = arg?.district,
				subdistrict = arg?.subdistrict,
				rwNumber = arg?.rwNumber,
				rtNumber = arg?.rtNumber,
				urbanVillage = arg?.urbanVillage,
				addressType = arg?.addressType,
				isOutOfArea = arg?.isOutOfArea,
				fullAddress = arg?.fullAddress
			)
		}
	}
}
