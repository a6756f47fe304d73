package com.brivevex.byon.ui.product.primarybonds

import android.content.Intent
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.OverViewCode
import com.brivevex.byon.core.model.remote.RequestSof
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.InvestmentProfileSummary
import com.brivevex.byon.domain.model.Investor
import com.brivevex.byon.ui.product.InvestmentOverviewActivity
import com.brivevex.byon.ui.product.primarybonds.asset.SbnRetailOwnedAccountActivity
import com.brivevex.onemobileapp.R
import extensions.getParcelable
import paymentflow.PaymentFlow
import sbnretail.InvestorCallback
import sbnretail.SbnRetailView
import sof.SofSelectionFragment
import sofselection.SofType

/**
 * [SbnRetailLandingActivity] representing activity for landing page primary bond sbn retail
 */
class SbnRetailLandingActivity : BaseToolbarActivity(), SbnRetailView {
	private val profileSummary by lazy {
		// A missing profile extra falls back to an empty InvestmentProfileSummary rather than
		// null.
		intent.getParcelable(".RESPONSE_INVESTMENT", InvestmentProfileSummary::class.java)
			?: InvestmentProfileSummary()
	}

	private val overviewCode by lazy {
		intent.getParcelable(
			".overviewCode",
			OverViewCode::class.java
		)
	}

	private val investor by lazy {
		// May be null. PaymentFlow then receives an empty Investor.
		intent.getParcelable(".investorDetail", Investor::class.java)
	}

	override fun setupViews() {
		setToolbarBackAction {
			onBackPressed()
		}

		// check if investment is approved then no need to do the investment registration
		val investmentApproved = profileSummary.isInvestmentApproved

		// check if investor is approved the no need to show the payment flow
		val isInvestorApproved = profileSummary.isInvestorApproved

		// if the investment is approved and investor is approved then show the main owned account page
		// otherwise show the registration investment
		if (investmentApproved) {
			// additional check is investment approved, if the investor is approved then move to owned account
			// otherwise go to payment flow for investment
			if (isInvestorApproved) {
				// Finish after launching so Back does not return to this landing page.
				startActivity(Intent(this, SbnRetailOwnedAccountActivity::class.java))
				finish()
			} else {
				// The payment flow is shown here only when an overview code was passed in.
				// Otherwise the user is redirected to the overview in REGISTER_INVESTOR mode.
				if (overviewCode != null) {
					addFragment(
						PaymentFlow.newInstance(
							false,
							investor ?: Investor(),
							InvestorCallback(this)
						)
					)
				} else {
					// finish() only queues closing this screen, so the overview below still
					// starts. This screen is left out of the back stack.
					finish()
					val intent = Intent(this, InvestmentOverviewActivity::class.java)
					intent.putExtra(
						".overviewCode",
						OverViewCode.REGISTER_INVESTOR
					)
					// Forward the current profile so the overview has the approval state.
					intent.putExtra(".RESPONSE_INVESTMENT", profileSummary)
					startActivity(intent)
				}
			}
		} else {
			// Investment not approved: redirect to the overview in REGISTER mode, without the
			// profile summary.
			finish()
			val intent = Intent(this, InvestmentOverviewActivity::class.java)
			intent.putExtra(".overviewCode", OverViewCode.REGISTER)
			startActivity(intent)
		}
	}

	override fun selectSofAccount(
		currencies: List<String>,
		onSelect: (account: ResponseAccount) -> Unit
	) {
		// Unlike the mutual fund flows, this request sets no disableAccount list.
		val sof = RequestSof(
			transactionCurrencyCode = currencies,
			useCase = "IFT"
		)
		addFragment(
			SofSelectionFragment.newInstance(
				SofType.INVESTMENT,
				sof,
				getString(R.string.choose_the_sof_account_investment),
				onSelect = onSelect
			)
		)
	}

	companion object {
		const val requestCode = 0
	}
}
