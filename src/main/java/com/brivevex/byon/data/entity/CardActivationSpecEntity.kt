/*
 * Converts card activation data between a nullable storage shape and the CardActivationSpec model.
 * toModel replaces missing strings with empty ones and missing flags through orDefault. It
 * replaces missing nested parts with default-constructed Description, BankCardHolder and
 * CardActivationTypeSpec values. fromModel passes those nested parts to the matching entity's
 * fromModel. The two paths mirror each other field by field, so a new field must be added to the
 * constructor, toModel and fromModel together.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.BankCardHolder
import com.brivevex.byon.domain.model.CardActivationSpec
import com.brivevex.byon.domain.model.CardActivationTypeSpec
import com.brivevex.byon.domain.model.Description
import mapper.EntityMapper
import extensions.orDefault

/**
 * All sixteen properties default to null, so a partial payload still builds an instance, and any
 * absent field is resolved only later in toModel.
 */
data class CardActivationSpecEntity(
	val expiredDate: String? = null,
	val customerExpiryDate: String? = null,
	val cvv: String? = null,
	val pan: String? = null,
	val onlineSessionId: String? = null,
	val tacIdentifiers: String? = null,
	val otp: String? = null,
	val isMultipleActivation: Boolean? = null,
	val isSignatureDigital: Boolean? = null,
	val lastBlockedCode: String? = null,
	val activationCategory: DescriptionEntity? = null,
	val customerNumber: String? = null,
	val cardHolderType: BankCardHolderEntity? = null,
	val tacCode: String? = null,
	val cardActivationTypeSpec: CardActivationTypeSpecEntity? = null,
	val lastFourDigits: String? = null
) : EntityMapper<CardActivationSpec> {

	override fun toModel(): CardActivationSpec = CardActivationSpec(
		expiredDate = this.expiredDate.orEmpty(),
		customerExpiryDate = this.customerExpiryDate.orEmpty(),
		cvv = this.cvv.orEmpty(),
		pan = this.pan.orEmpty(),
		onlineSessionId = this.onlineSessionId.orEmpty(),
		tacIdentifiers = this.tacIdentifiers.orEmpty(),
		otp = this.otp.orEmpty(),
		isMultipleActivation = this.isMultipleActivation.orDefault(),
		isSignatureDigital = this.isSignatureDigital.orDefault(),
		lastBlockedCode = this.lastBlockedCode.orEmpty(),
		activationCategory = this.activationCategory?.toModel() ?: Description(),
		customerNumber = this.customerNumber.orEmpty(),
		cardHolderType = this.cardHolderType?.toModel() ?: BankCardHolder(),
		tacCode = this.tacCode.orEmpty(),
		cardActivationTypeSpec = this.cardActivationTypeSpec?.toModel() ?: CardActivationTypeSpec(),
		lastFourDigits = this.lastFourDigits.orEmpty(),
	)

	companion object {
		// Writes each model field back without a null check of its own, so a value that toModel
		// defaulted, such as an empty pan, is stored as that default.
		fun fromModel(model: CardActivationSpec) =
			CardActivationSpecEntity(
				expiredDate = model.expiredDate,
				customerExpiryDate = model.customerExpiryDate,
				cvv = model.cvv,
				pan = model.pan,
				onlineSessionId = model.onlineSessionId,
				tacIdentifiers = model.tacIdentifiers,
				otp = model.otp,
				isMultipleActivation = model.isMultipleActivation,
				isSignatureDigital = model.isSignatureDigital,
				lastBlockedCode = model.lastBlockedCode,
				activationCategory = DescriptionEntity.fromModel(model.activationCategory),
				customerNumber = model.customerNumber,
				cardHolderType = BankCardHolderEntity.fromModel(model.cardHolderType),
				tacCode = model.tacCode,
				cardActivationTypeSpec = CardActivationTypeSpecEntity.fromModel(model.cardActivationTypeSpec),
				lastFourDigits = model.lastFourDigits,
			)
	}
}
