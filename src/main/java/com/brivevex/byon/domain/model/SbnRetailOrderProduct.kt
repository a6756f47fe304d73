/*
 * Holds the data for one order product: amounts and order limits, quotas, descriptive texts and
 * documents, risk-profile and cut-off flags, a source account, market values and redeem specs.
 * writeToParcel flattens every field into an Android Parcel in constructor order.
 * Creator.createFromParcel rebuilds the object by reading the fields back in exactly that order,
 * so the two sequences must always be changed together. Nested model types write themselves inline
 * through their own writeToParcel and are read back through their own CREATOR.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import decimals.DecimalDefaults

data class SbnRetailOrderProduct(
	val securityId: Int = 0,
	val securityNumber: String = "",
	val tncCode: String = "",
	var amount: BigDecimal = DecimalDefaults.defaultValue(),
	val minOrder: BigDecimal = DecimalDefaults.defaultValue(),
	val maxOrder: BigDecimal = DecimalDefaults.defaultValue(),
	val multiplierOrder: BigDecimal = DecimalDefaults.defaultValue(),
	val couponRate: BigDecimal = DecimalDefaults.defaultValue(),
	val remainingNationalQuota: BigDecimal = DecimalDefaults.defaultValue(),
	val remainingInvestorQuota: BigDecimal = DecimalDefaults.defaultValue(),
	val descriptions: List<Description> = listOf(),
	val documents: List<Document> = listOf(),
	val expireDateInIso: String = "",
	val isRiskProfileExpired: Boolean = false,
	val isHaveRiskProfile: Boolean = false,
	val sbnRetailOrderSpec: SbnRetailOrderSpec = SbnRetailOrderSpec(),
	val sourceAccount: BankAccount = BankAccount(),
	val isCutOffTime: Boolean = false,
	val isSharia: Boolean = false,
	val isEligibleSOF: Boolean = false,
	val footnote: String = "",
	val cutOffTimeMessageTitle: String = "",
	val cutOffTimeMessageSubtitle: String = "",
	val lastOrderDateInIso: String = "",
	val urlIcon: String = "",
	val secIdRedeem: String = "",
	val bondType: String = "",
	val accountNumber: String = "",
	val currencyCode: String = "",
	val marketPrice: BigDecimal = DecimalDefaults.defaultValue(),
	val marketValueDateInIso: String = "",
	val isEligibleToEarlyRedeem: Boolean = false,
	val outstandingAmount: BigDecimal = DecimalDefaults.defaultValue(),
	val totalMarketValue: BigDecimal = DecimalDefaults.defaultValue(),
	val sbnRetailRedeemSpecs: List<SbnRetailRedeemSpec> = listOf(),
	var selectedSbnRetailRedeemSpecs: SbnRetailRedeemSpec = SbnRetailRedeemSpec()
) : Parcelable {

	// Any field added, removed or reordered here must be mirrored at the same position in
	// createFromParcel, because the parcel holds no field names.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(securityId)
		parcel.writeString(securityNumber)
		parcel.writeString(tncCode)
		// BigDecimal values go through Java serialization and are read back with readSerializable
		// cast as BigDecimal, so each value written here must come back as a non-null BigDecimal
		// for that cast to succeed.
		parcel.writeSerializable(amount)
		parcel.writeSerializable(minOrder)
		parcel.writeSerializable(maxOrder)
		parcel.writeSerializable(multiplierOrder)
		parcel.writeSerializable(couponRate)
		parcel.writeSerializable(remainingNationalQuota)
		parcel.writeSerializable(remainingInvestorQuota)
		// Lists are written as their size followed by each element
		parcel.writeInt(descriptions.size)
		// The reader uses the count written just above to know how many records follow; for
		// example, a size of 2 makes List(2) call Description.CREATOR twice before it moves on to
		// documents.
		for (description in descriptions) {
			description.writeToParcel(parcel, flags)
		}
		parcel.writeInt(documents.size)
		for (document in documents) {
			document.writeToParcel(parcel, flags)
		}
		parcel.writeString(expireDateInIso)
		// Booleans are stored as 1 or 0 and read back as readInt() != 0, so true writes 1 and is
		// restored as true.
		parcel.writeInt(if (isRiskProfileExpired) 1 else 0)
		parcel.writeInt(if (isHaveRiskProfile) 1 else 0)
		// Nested objects are written inline with no null or type marker, so the reader must call
		// the matching CREATOR at exactly this position.
		sbnRetailOrderSpec.writeToParcel(parcel, flags)
		sourceAccount.writeToParcel(parcel, flags)
		parcel.writeInt(if (isCutOffTime) 1 else 0)
		parcel.writeInt(if (isSharia) 1 else 0)
		parcel.writeInt(if (isEligibleSOF) 1 else 0)
		parcel.writeString(footnote)
		parcel.writeString(cutOffTimeMessageTitle)
		parcel.writeString(cutOffTimeMessageSubtitle)
		parcel.writeString(lastOrderDateInIso)
		parcel.writeString(urlIcon)
		parcel.writeString(secIdRedeem)
		parcel.writeString(bondType)
		parcel.writeString(accountNumber)
		parcel.writeString(currencyCode)
		parcel.writeSerializable(marketPrice)
		parcel.writeString(marketValueDateInIso)
		parcel.writeInt(if (isEligibleToEarlyRedeem) 1 else 0)
		parcel.writeSerializable(outstandingAmount)
		parcel.writeSerializable(totalMarketValue)
		parcel.writeInt(sbnRetailRedeemSpecs.size)
		for (redeemSpec in sbnRetailRedeemSpecs) {
			redeemSpec.writeToParcel(parcel, flags)
		}
		// The selected redeem spec is written after the list as a separate full record rather than
		// as an index into it, so it is restored as its own object.
		selectedSbnRetailRedeemSpecs.writeToParcel(parcel,flags)
	}

	// Returns 0 to report that the parcel carries no file descriptors.
	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<SbnRetailOrderProduct> {
		override fun createFromParcel(parcel: Parcel): SbnRetailOrderProduct {
			// Arguments are positional and follow the primary constructor's order, which matches
			// the write order. Strings use !! because writeToParcel only writes the non-null
			// String properties.
			return SbnRetailOrderProduct(
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readSerializable() as BigDecimal,
				parcel.readSerializable() as BigDecimal,
				parcel.readSerializable() as BigDecimal,
				parcel.readSerializable() as BigDecimal,
				parcel.readSerializable() as BigDecimal,
				parcel.readSerializable() as BigDecimal,
				parcel.readSerializable() as BigDecimal,
				List(parcel.readInt()) { Description.CREATOR.createFromParcel(parcel) },
				List(parcel.readInt()) { Document.CREATOR.createFromParcel(parcel) },
				parcel.readString()!!,
				parcel.readInt() != 0,
				parcel.readInt() != 0,
				SbnRetailOrderSpec.CREATOR.createFromParcel(parcel),
				BankAccount.CREATOR.createFromParcel(parcel),
				parcel.readInt() != 0,
				parcel.readInt() != 0,
				parcel.readInt() != 0,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readSerializable() as BigDecimal,
				parcel.readString()!!,
				parcel.readInt() != 0,
				parcel.readSerializable() as BigDecimal,
				parcel.readSerializable() as BigDecimal,
				List(parcel.readInt()) { SbnRetailRedeemSpec.CREATOR.createFromParcel(parcel) },
				SbnRetailRedeemSpec.CREATOR.createFromParcel(parcel)
			)
		}

		/**
		 * Supplies a null-filled array of the requested size for the Parcel array helpers.
		 */
		override fun newArray(size: Int): Array<SbnRetailOrderProduct?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SbnRetailOrderProduct> = Creator()
	}
}
