/*
 * Carries a time deposit specification between the remote JSON model and the stored entity model,
 * converting in both directions. Scalar fields copy across one to one, while nested remote models
 * are converted by their own toEntity and fromEntity. JsonFieldName maps four properties to
 * different wire names, such as isZakat to zakatFlag and tncVersions to tacIds. Every property is
 * nullable and defaults to null, so a payload with only some fields still builds an instance.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.TimeDepositSpecEntity
import json.JsonFieldName
import java.math.BigDecimal
import mapper.ToEntity

/**
 * Model: Time Deposit Spec
 */
data class RemoteTimeDepositSpec(
	val productCode: String? = null,
	val productName: String? = null,
	val depositProductCode: String? = null,
	val email: String? = null,
	val currency: String? = null,
	val amount: BigDecimal? = null,
	val maturity: String? = null,
	val lifeGoal: RemoteLifeGoal? = null,
	val promoCode: RemotePromoCode? = null,
	val tncCode: String? = null,
	val sourceOfFundName: String? = null,
	val purposeName: String? = null,
	val interestRate: BigDecimal? = null,
	val revenueSharingProfit: BigDecimal? = null,
	val estimationTotalAmount: BigDecimal? = null,
	val onlineSessionId: String? = null,
	@JsonFieldName("zakatFlag")
	val isZakat: Boolean? = null,
	val interestPayment: RemoteOption? = null,
	val tenor: RemoteOption? = null,
	@JsonFieldName("sourceOfFund")
	val sourceAccount: RemoteBankAccount? = null,
	@JsonFieldName("responseCodeOTP")
	val otp: String? = null,
	@JsonFieldName("tacIds")
	val tncVersions: List<String>? = null
) : ToEntity<TimeDepositSpecEntity> {
	
	/**
	 * Copies every scalar field unchanged and converts nested objects only when they are present,
	 * using safe calls. A null lifeGoal, promoCode, interestPayment, tenor or sourceAccount
	 * therefore stays null in the entity. The tncVersions list is passed over as the same
	 * reference.
	 */
	override fun toEntity(): TimeDepositSpecEntity =
		TimeDepositSpecEntity(
			productCode = productCode,
			productName = productName,
			depositProductCode = depositProductCode,
			email = email,
			currency = currency,
			amount = amount,
			maturity = maturity,
			lifeGoal = lifeGoal?.toEntity(),
			promoCode = promoCode?.toEntity(),
			tncCode = tncCode,
			sourceOfFundName = sourceOfFundName,
			purposeName = purposeName,
			interestRate = interestRate,
			revenueSharingProfit = revenueSharingProfit,
			estimationTotalAmount = estimationTotalAmount,
			onlineSessionId = onlineSessionId,
			isZakat = isZakat,
			interestPayment = interestPayment?.toEntity(),
			tenor = tenor?.toEntity(),
			sourceAccount = sourceAccount?.toEntity(),
			otp = otp,
			tncVersions = tncVersions
		)
	
	/**
	 * fromEntity accepts a null entity, in which case every scalar field comes out null. Unlike
	 * toEntity, it always calls the nested converters, even with a null argument, so those fields
	 * take whatever each converter returns for null.
	 */
	companion object {
		
		/**
		 * Convert from Entity Model
		 */
		fun fromEntity(entity: TimeDepositSpecEntity?): RemoteTimeDepositSpec =
			RemoteTimeDepositSpec(
				productCode = entity?.productCode,
				productName = entity?.productName,
				depositProductCode = entity?.depositProductCode,
				email = entity?.email,
				currency = entity?.currency,
				amount = entity?.amount,
				maturity = entity?.maturity,
				lifeGoal = RemoteLifeGoal.fromEntity(entity?.lifeGoal),
				promoCode = RemotePromoCode.fromEntity(entity?.promoCode),
				tncCode = entity?.tncCode,
				sourceOfFundName = entity?.sourceOfFundName,
				purposeName = entity?.purposeName,
				interestRate = entity?.interestRate,
				revenueSharingProfit = entity?.revenueSharingProfit,
				estimationTotalAmount = entity?.estimationTotalAmount,
				onlineSessionId = entity?.onlineSessionId,
				isZakat = entity?.isZakat,
				interestPayment = RemoteOption.fromEntity(entity?.interestPayment),
				tenor = RemoteOption.fromEntity(entity?.tenor),
				sourceAccount = RemoteBankAccount.fromEntity(entity?.sourceAccount),
				otp = entity?.otp,
				tncVersions = entity?.tncVersions
			)
	}
}
