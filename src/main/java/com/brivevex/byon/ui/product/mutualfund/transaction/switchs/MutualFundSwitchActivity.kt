/*
 * Hosts the mutual fund switch flow. On setup it reads the unit data from the intent and adds a
 * MutualFundSwitchFragment, passing the data through the fragment's arguments rather than the
 * shared form. The MutualFundTransactionView methods can later add the shared
 * MutualFundFormFragment in switch mode and a source-of-fund picker whose choice goes to the
 * onSelect callback. They can also open PurchaseSummaryActivity with the summary marked as a
 * switch. unitData is read lazily, on first access in setupViews.
 */
package com.brivevex.byon.ui.product.mutualfund.transaction.switchs

import android.content.Intent
import androidx.core.os.bundleOf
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
 * [MutualFundSwitchActivity] representing activity for switch mutual fund form
 */
class MutualFundSwitchActivity : BaseToolbarActivity(), MutualFundTransactionView {
	/**
	 * When the ".mfaSwitchData" extra is missing, a default MutualFundUnitData is used instead of
	 * null.
	 */
	private val unitData by lazy {
		intent.getParcelable(".mfaSwitchData", MutualFundUnitData::class.java) ?: MutualFundUnitData()
	}

	override fun setupViews() {
		setToolbarBackAction {
			hideKeyboard(this, rootView)
			onBackPressed()
		}

		// show switch mutual fund form
		showSwitchFund(unitData)
	}

	/**
	 * The fragment is built directly, and its data goes into the arguments bundle under ".mfaData"
	 * instead of through a newInstance factory.
	 */
	private fun showSwitchFund(mutualFundUnitData: MutualFundUnitData) {
		val fragment = MutualFundSwitchFragment()
		fragment.arguments = bundleOf(".mfaData" to mutualFundUnitData)
		addFragment(fragment)
	}

	override fun selectSourceAccount(
		currencies: List<String>,
		onSelect: (account: ResponseAccount) -> Unit
	) {
		// As with selling, disableAccount is true only for a non-empty currency list, and the use
		// case is "MFSWITCH".
		val sof = RequestSof(
			transactionCurrencyCode = currencies,
			useCase = "MFSWITCH",
			disableAccount = currencies.isNotEmpty()
		)

		addFragment(
			SofSelectionFragment.newInstance(
				sofType = SofType.MUTUAL_FUND_SWITCH,
				sof = sof,
				journey = JourneyType.MUTUAL_FUNDS,
				onSelect = onSelect
			)
		)
	}

	/**
	 * setupViews does not call this method, so the form in MUTUALFUND_SWITCH mode appears only
	 * when it is invoked through MutualFundTransactionView.
	 */
	override fun showMutualFundForm(mutualFundUnitData: MutualFundUnitData) {
		addFragment(
			MutualFundFormFragment.newInstance(
				mutualFundUnitData,
				MutualFundType.MUTUALFUND_SWITCH,
				JourneyType.MUTUAL_FUNDS
			)
		)
	}

	/**
	 * The switch summary is launched with the SWITCH_MUTUAL_FUND type. This activity stays on the
	 * back stack, since finish is not called.
	 */
	override fun openPurchaseSummary(summaryData: PurchaseSummaryData) {
		val intent = Intent(this, PurchaseSummaryActivity::class.java)
		intent.putExtra(".purchase-summary-data", summaryData)
		intent.putExtra(".purchase-summary-type", PurchaseType.SWITCH_MUTUAL_FUND)
		intent.putExtra(".journey", JourneyType.MUTUAL_FUNDS)
		startActivity(intent)
	}

	companion object {
		const val requestCode = 0
	}
}
