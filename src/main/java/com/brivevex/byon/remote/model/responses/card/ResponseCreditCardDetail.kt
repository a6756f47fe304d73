/*
 * Holds the decoded credit card detail response and converts it into a LoanInfoEntity for the data
 * layer. Properties annotated with JsonFieldName are read from a key that differs from their
 * property name. The conversion happens in one call, toEntity, which also calls toEntity on each
 * nested remote object.
 */
package com.brivevex.byon.remote.model.responses.card

import com.brivevex.byon.data.entity.BankCardAppearanceEntity
import com.brivevex.byon.data.entity.LoanInfoEntity
import com.brivevex.byon.remote.model.RemoteDescription
import com.brivevex.byon.remote.model.RemoteMenu
import com.brivevex.byon.remote.model.RemotePaymentCategory
import com.brivevex.byon.remote.model.RemoteTips
import com.brivevex.byon.remote.model.enums.RemoteBankCardHolderType
import verification.VerificationRecipient
import java.math.BigDecimal
import json.JsonFieldName
import cardholder.CardHolderType

/**
 * Every property is nullable and defaults to null, so a key missing from the response leaves its
 * value null rather than failing construction.
 */
data class ResponseCreditCardDetail(
	val accountNo: String? = null,
	@JsonFieldName("cardNumber")
	val physicalCredential: VerificationRecipient? = null,
	val cardExpiryDate: VerificationRecipient? = null,
	val currentBalance: BigDecimal? = null,
	@JsonFieldName("accountCcy")
	val accountCurrency: String? = null,
	val accountType: String? = null,
	@JsonFieldName("ccHolderType")
	val cardHolderType: RemoteBankCardHolderType? = null,
	val source: String? = null,
	val productName: String? = null,
	val productCode: String? = null,
	val tips: RemoteTips? = null,
	val activationButton: String? = null,
	@JsonFieldName("activationCategory")
	val activationCategories: List<RemoteDescription>? = null,
	@JsonFieldName("primaryInformations")
	val primaryInformation: List<RemoteDescription>? = null,
	@JsonFieldName("secondaryInformations")
	val secondaryInformation: List<RemoteDescription>? = null,
	val point: RemoteMenu? = null,
	val cardColor: List<String>? = null,
	val cardType: String? = null,
	@JsonFieldName("isChangePin")
	val isChangePinEnable: Boolean? = null,
	val paymentData: RemotePaymentCategory? = null,
	val accountProductId: String? = null,
	val referenceNumber: String? = null,
	val isEligibleDragonPass: Boolean? = null,
	val imageUrl: String? = null,
	val menus: List<RemoteMenu>? = null,
) {
	/**
	 * Copies the scalar fields unchanged and takes only the value of each VerificationRecipient.
	 * Nested lists are mapped element by element, and a null list stays null. A
	 * BankCardAppearanceEntity is always created, even when cardColor and imageUrl are both null.
	 */
	fun toEntity(): LoanInfoEntity {
		return LoanInfoEntity(
			productCode = productCode,
			productName = productName,
			accountNumber = accountNo,
			physicalCredential = physicalCredential?.value,
			currentBalance = currentBalance,
			accountType = accountType,
			source = source,
			accountCurrency = accountCurrency,
			primaryInformation = primaryInformation?.map { it.toEntity() },
			secondaryInformation = secondaryInformation?.map { it.toEntity() },
			cardExpiryDate = cardExpiryDate?.value,
			// Unknown or missing holder types fall back to UNSPECIFIED
			cardHolderType = try {
				// The holder type is matched by constant name: a remote constant maps to the
				// CardHolderType constant of the same name. A null holder type becomes an empty
				// name, and any name with no matching constant makes valueOf throw, which leads to
				// the catch below.
				CardHolderType.valueOf(cardHolderType?.name.orEmpty())
			} catch (ignored: Throwable) {
				CardHolderType.UNSPECIFIED
			},
			activationCategories = activationCategories?.map { it.toEntity() },
			point = point?.toEntity(),
			cardAppearance = BankCardAppearanceEntity(
				hexaColorCodes = cardColor,
				imageUrl = imageUrl,
			),
			cardType = cardType,
			isChangePinEnable = isChangePinEnable,
			paymentData = paymentData?.toEntity(),
			accountProductId = accountProductId,
			referenceNumber = referenceNumber,
			isEligibleDragonPass = isEligibleDragonPass,
			menus = menus?.map { it.toEntity() },
			tips = tips?.toEntity(),
			activationButton = activationButton
		)
	}
}
