/*
 * Models an inquiry response carrying gift, points, contact, delivery and installment data, with
 * nested address and amount types, and turns it into a gift spec entity. Some JSON keys differ
 * from the property names and are bound through JsonFieldName. Each nested part converts itself
 * with its own toEntity, so a missing sub-object becomes null rather than an empty entity.
 */
package com.brivevex.byon.remote.model.responses.account.taka.hadiah

import com.brivevex.byon.data.entity.AddressEntity
import com.brivevex.byon.data.entity.AmountEntity
import com.brivevex.byon.data.entity.CurrencyEntity
import com.brivevex.byon.data.entity.ProductTenorEntity
import com.brivevex.byon.data.entity.TakaGiftSpecEntity
import json.JsonFieldName
import java.math.BigDecimal

data class ResponseGetInquiryTakaHadiah(
	val transactionId: String? = null,
	val email: String? = null,
	val giftCode: String? = null,
	val giftName: String? = null,
	val redeemedPoint: BigDecimal? = null,
	val loyaltyId: String? = null,
	val phoneNumber: String? = null,
	val holdAmount: Amount? = null,
	val deliveryAddress: Address? = null,
	val giftAmount: Amount? = null,
	val giftType: String? = null,
	val firstInstallment: Amount? = null,

	@JsonFieldName("penaltyAmount")
	val penalty: Amount? = null,

	val tenor: Int? = null,
	val installment: Amount? = null,

	@JsonFieldName("interestPercentage")
	val interestRate: BigDecimal? = null
) {
	/**
	 * The JSON keys address, kecamatan and kelurahan are read into street, district and
	 * subdistrict.
	 */
	data class Address(
		@JsonFieldName("address")
		val street: String? = null,

		val postalCode: String? = null,
		val province: String? = null,
		val city: String? = null,

		@JsonFieldName("kecamatan")
		val district: String? = null,

		@JsonFieldName("kelurahan")
		val subdistrict: String? = null,
		val addressType: String? = null
	) {
		/**
		 * Street becomes fullAddress in the entity; every other field is copied under the same
		 * name.
		 */
		fun toEntity(): AddressEntity = AddressEntity(
			fullAddress = street,
			postalCode = postalCode,
			province = province,
			city = city,
			district = district,
			subdistrict = subdistrict,
			addressType = addressType
		)
	}

	data class Amount(
		val value: BigDecimal? = null,

		@JsonFieldName("ccy")
		val currency: String? = null
	) {
		/**
		 * The currency code is always wrapped in a CurrencyEntity, so a missing ccy gives a
		 * CurrencyEntity with a null code rather than a null currency.
		 */
		fun toEntity(): AmountEntity = AmountEntity(
			value = value,
			currency = CurrencyEntity(code = currency)
		)
	}

	/**
	 * Gift amount, code, name, interest rate, penalty, tenor and type are grouped into one
	 * ProductTenorEntity, which is built even when all of them are null; the other fields stay at
	 * the top level. For example, a response with no giftAmount yields gift.amount = null.
	 */
	fun toEntity(): TakaGiftSpecEntity = TakaGiftSpecEntity(
		transactionId = transactionId,
		email = email,
		gift = ProductTenorEntity(
			amount = giftAmount?.toEntity(),
			giftCode = giftCode,
			giftName = giftName,
			interestRate = interestRate,
			penalty = penalty?.toEntity(),
			tenor = tenor,
			giftType = giftType
		),
		redeemedPoint = redeemedPoint,
		loyaltyId = loyaltyId,
		phoneNumber = phoneNumber,
		holdAmount = holdAmount?.toEntity(),
		deliveryAddress = deliveryAddress?.toEntity(),
		firstInstallment = firstInstallment?.toEntity(),
		installment = installment?.toEntity()
	)
}
