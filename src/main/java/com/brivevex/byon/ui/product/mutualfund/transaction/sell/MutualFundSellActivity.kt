/*
 * Hosts the mutual fund sell flow. On setup it reads the fund's unit data from the launching
 * intent and adds a MutualFundFormFragment in sell mode. Through the MutualFundTransactionView
 * methods, a source-of-fund account picker can be added as a further fragment, which hands the
 * chosen account to the caller's onSelect callback. The finished PurchaseSummaryData can also be
 * passed on to PurchaseSummaryActivity. unitData is read lazily, so the intent is parsed only on
 * first access in setupViews.
 */
package com.brivevex.byon.ui.product.mutualfund.transaction.sell

import android.content.Intent
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.PurchaseType
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.core.model.remote.mutual_fund.unit.MutualFundUnitData
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity
import extensions.getParcelable
import journey.JourneyType
import keyboard.hideKeyboard
import mutualfundform.MutualFundFormFragment
import mutualfundform.MutualFundTransactionView
import mutualfundtype.MutualFundType
import sof.SofSelectionFragment
import sofselection.SofType

/**
 * [MutualFundSellActivity] representing activity for sell mutual fund form
 */
class MutualFundSellActivity : BaseToolbarActivity(), MutualFundTransactionView {
	/**
	 * When the ".mfaSellData" extra is absent, a default MutualFundUnitData is used, so the form
	 * never receives null.
	 */
	private val unitData by lazy {
		intent.getParcelable(".mfaSellData", MutualFundUnitData::class.java) ?: MutualFundUnitData()
	}

	override fun setupViews() {
		setToolbarBackAction {
			// The keyboard is hidden before going back so it does not stay open over the previous
			// screen.
			hideKeyboard(this, rootView)
			onBackPressed()
		}

		// show mutual fund sell form
		showMutualFundForm(unitData)
	}

	override fun showMutualFundForm(mutualFundUnitData: MutualFundUnitData) {
		addFragment(
			MutualFundFormFragment.newInstance(
				mutualFundUnitData,
				MutualFundType.MUTUALFUND_SELL,
				JourneyType.MUTUAL_FUNDS
			)
		)
	}

	override fun selectSourceAccount(
		currencies: List<String>,
		onSelect: (account: ResponseAccount) -> Unit
	) {
		// disableAccount is true only when at least one currency is given: listOf("USD") gives
		// true, while an empty list gives false.
		val sof = RequestSof(
			transactionCurrencyCode = currencies,
			useCase = "MFSELL",
			disableAccount = currencies.isNotEmpty()
		)

		addFragment(
			SofSelectionFragment.newInstance(
				sofType = SofType.MUTUAL_FUND_SELL,
				sof = sof,
				journey = JourneyType.MUTUAL_FUNDS,
				onSelect = onSelect
			)
		)
	}

	/**
	 * The summary opens as a new activity carrying the data, the SELL_MUTUAL_FUND type and the
	 * journey as extras. This activity is not finished, so going back returns here.
	 */
	override fun openPurchaseSummary(summaryData: PurchaseSummaryData) {
		val intent = Intent(this, PurchaseSummaryActivity::class.java)
		intent.putExtra(".purchase-summary-data", summaryData)
		intent.putExtra(".purchase-summary-type", PurchaseType.SELL_MUTUAL_FUND)
		intent.putExtra(".journey", JourneyType.MUTUAL_FUNDS)
		startActivity(intent)
	}

	companion object {
		const val requestCode = 0
	}
}
