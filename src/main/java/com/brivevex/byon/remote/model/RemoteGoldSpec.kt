/*
 * Holds the details of one gold transaction as nullable fields and converts them to and from
 * GoldSpecEntity. Each of the nineteen fields is copied by name in both directions. Every field
 * defaults to null, so a partly filled instance is valid and missing values stay null through
 * conversion.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.GoldSpecEntity
import java.math.BigDecimal

/**
 * Seven fields are strings, and the dates are kept as text without parsing. The twelve amounts,
 * fees, unit, weight, price and balances use BigDecimal, so no rounding happens here.
 */
data class RemoteGoldSpec(
	val productName: String? = null,
	val transactionType: String? = null,
	val reffSwitching: String? = null,
	val reffCore: String? = null,
	val customerRights: String? = null,
	val openingDate: String? = null,
	val transactionDate: String? = null,
	val liability: BigDecimal? = null,
	val additionalFee: BigDecimal? = null,
	val nominalPromo: BigDecimal? = null,
	val totalAmount: BigDecimal? = null,
	val surcharge: BigDecimal? = null,
	val depositFee: BigDecimal? = null,
	val adminFee: BigDecimal? = null,
	val nominalBalance: BigDecimal? = null,
	val unit: BigDecimal? = null,
	val weight: BigDecimal? = null,
	val price: BigDecimal? = null,
	val goldBalance: BigDecimal? = null,
) {
	/**
	 * The arguments are named, so listing transactionType last does not change the mapping.
	 */
	fun toEntity() = GoldSpecEntity(
		productName = productName,
		reffSwitching = reffSwitching,
		reffCore = reffCore,
		customerRights = customerRights,
		openingDate = openingDate,
		transactionDate = transactionDate,
		liability = liability,
		additionalFee = additionalFee,
		nominalPromo = nominalPromo,
		totalAmount = totalAmount,
		surcharge = surcharge,
		depositFee = depositFee,
		adminFee = adminFee,
		nominalBalance = nominalBalance,
		unit = unit,
		weight = weight,
		price = price,
		goldBalance = goldBalance,
		transactionType = transactionType,
	)

	companion object {
		// A null entity is accepted: each safe call then yields null, which gives an instance with
		// every field null.
		fun fromEntity(entity: GoldSpecEntity?) = RemoteGoldSpec(
			productName = entity?.productName,
			reffSwitching = entity?.reffSwitching,
			reffCore = entity?.reffCore,
			customerRights = entity?.customerRights,
			openingDate = entity?.openingDate,
			transactionDate = entity?.transactionDate,
			liability = entity?.liability,
			additionalFee = entity?.additionalFee,
			nominalPromo = entity?.nominalPromo,
			totalAmount = entity?.totalAmount,
			surcharge = entity?.surcharge,
			depositFee = entity?.depositFee,
			adminFee = entity?.adminFee,
			nominalBalance = entity?.nominalBalance,
			unit = entity?.unit,
			weight = entity?.weight,
			price = entity?.price,
			goldBalance = entity?.goldBalance,
			transactionType = entity?.transactionType,
		)
	}
}
